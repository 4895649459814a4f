/*
 * Bridges a native library and the app's broadcast receivers. On creation the activity records its
 * class name as path, passes it to native initPath and keeps the context in mycontext. Native code
 * then calls NDKSendData, NDKSendHeader or NDKSendRaw. Each wraps its array in a broadcast intent
 * whose action is path and whose name extra tells receivers what it carries. setInitPath must run
 * before any of these calls, since they read path and mycontext.
 */
package com.fenvania.app.mdcontroller;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JniWrapper extends Activity {
	static{
		// The static block runs when the class is first used, so the library is loaded before any
		// native method below can be called.
		System.loadLibrary("JniWrapper");
	}
	public static String path="";
	public static native String initPath(String str);
	Intent intent;
	public static Context mycontext;
	public static BluetoothLeService mBluetoothLeService;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setInitPath(this);
	}
	public void setInitPath(Context ctx){
		path=getClass().getName();
		initPath(path);
		Log.d("JniWrapper", "initPath="+path);
		mycontext=ctx;
	}
	
	public static native String downloadData(int part,int freq);

	public static native String resetJni();
	public static String reset(){
		return resetJni();
	}
/////////////////////////////////////////////////////////////////call Bluetooth to Send data////////////////////////////////////
	public void NDKSendData(int[] data){
		
		// Builds a comma-separated string only for the log; data must hold at least one value
		// because index 0 is read unconditionally.
		String out=data[0]+"";
		for(int i=1;i<data.length;i++){
			out=out+","+data[i];
		}
		Log.e("JniWrapper", "NDKSendData="+out);
			       // Index 0 stays zero and entries from index 1 are cast to bytes, so data may
			       // hold at most 20 values; for example {5,300,7} gives 0,44,7 in the first three
			       // bytes.
			       byte[] senddata=new byte[20];
			       for(int i=1;i<data.length;i++){ 
						senddata[i]=(byte)data[i]; 
						}
			      try{  
			    	  Intent intent=new Intent();
					  intent.setAction(path); 
					  intent.putExtra("name","send");
					  intent.putExtra("data", senddata);
				 			    	  mycontext.sendBroadcast(intent); //发送广播
				 		     }catch (Exception e) { 
				 			Log.e("JniWrapper", "error="+e.getMessage());
					 	      	     } 
	}
/////////////////////////////////////////////////////////////////call Main to show data////////////////////////////////////	
	public void NDKSendHeader(int[] header){
		
		  String out=header[0]+"";
			for(int i=1;i<header.length;i++){
				out=out+","+header[i];
			}
		  
		  
		 Log.e("JniWrapper", "NDKSendHeader="+out);
			       byte[] senddata=new byte[272];
			       for(int i=1;i<header.length;i++){ 
						senddata[i]=(byte)header[i]; 
						}
			      try{  
			    	  Intent intent=new Intent();
					  intent.setAction(path); 
					  intent.putExtra("name","addHeader");
					  // The full int array is sent unchanged; header needs at least nine entries
					  // because y is read from index 8.
					  intent.putExtra("no", header[0]);
					  intent.putExtra("header",header);
					  intent.putExtra("x", 0);//x
					  intent.putExtra("y",header[8]);//y
				 			    	  mycontext.sendBroadcast(intent); //发送广播
				  
				 		     }catch (Exception e) { 
				 			Log.e("JniWrapper", "error="+e.getMessage());
					 	      	     } 
	}

///////////////////////////////////////////////////////////////Send Raw/////////////////////////////////////////////	
	public void NDKSendRaw(short[] data){
		
		      try{  
		    	  Intent intent=new Intent();
				  intent.setAction(path); 
				  intent.putExtra("name","showRaw");
				  intent.putExtra("raw", data);
			 			    	  mycontext.sendBroadcast(intent); //发送广播
				}catch (Exception e) { 
			 			Log.e("JniWrapper", "error="+e.getMessage());
				 	      	     }
	    }
	    
	
	public static int rawstring=0;
	public static BluetoothGattCharacteristic characteristic2;
	public static native String BLEToNDK(int[] rawDataLevel2);
	public static native int[] NDKToBLE();
}
