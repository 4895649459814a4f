/*
 * Tests, under Robolectric, how JniWrapper reports its work as broadcast intents, which the shadow
 * application records in send order. Each test launches JniWrapper as an activity, calls its
 * static methods, then inspects those broadcasts.
 */
package com.fenvania.app.mdcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JniWrapperTest {
	@Before
	public void start() {
		// Creates, starts and resumes a JniWrapper activity before every test.
		Robolectric.buildActivity(JniWrapper.class).setup();
	}

	/**
	 * Reads the broadcasts recorded so far, oldest first.
	 */
	private List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void downloadSendsRequestAndResetClearsIt() {
		JniWrapper.downloadData(1, 50);
		assertEquals(1, broadcasts().size());
		Intent sent = broadcasts().get(0);
		assertEquals(JniWrapper.class.getName(), sent.getAction());
		assertEquals("send", sent.getStringExtra("name"));
		byte[] data = sent.getByteArrayExtra("data");
		assertEquals(1, data[1]);
		assertEquals(50, data[2]);
		// The buffer is expected as {2, 1, 50}: a leading 2, then both download arguments.
		assertArrayEquals(new int[] {2, 1, 50}, JniWrapper.NDKToBLE());
		JniWrapper.reset();
		assertArrayEquals(new int[] {0, 0, 0}, JniWrapper.NDKToBLE());
	}

	@Test
	public void deviceDataShowsHeaderAndRaw() {
		JniWrapper.BLEToNDK(new int[] {7, 1, 2, 3, 4, 5, 6, 7, 300});
		assertEquals(2, broadcasts().size());
		Intent header = broadcasts().get(0);
		assertEquals("addHeader", header.getStringExtra("name"));
		assertEquals(7, header.getIntExtra("no", -1));
		// The header's no extra takes the first input value, 7, and y the ninth, 300.
		assertEquals(300, header.getIntExtra("y", -1));
		Intent raw = broadcasts().get(1);
		assertEquals("showRaw", raw.getStringExtra("name"));
		// 300 fits in a short, so the raw copy keeps it unchanged.
		assertEquals(300, raw.getShortArrayExtra("raw")[8]);
	}

	@Test
	public void shortDeviceDataShowsRawAlone() {
		// With only two values, no header broadcast is expected.
		JniWrapper.BLEToNDK(new int[] {7, 1});
		assertEquals(1, broadcasts().size());
		assertEquals("showRaw", broadcasts().get(0).getStringExtra("name"));
	}
}
