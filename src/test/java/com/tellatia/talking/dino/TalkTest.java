/*
 * Drives the game screen's record-and-replay loop with a synthetic microphone feed and checks what
 * reaches the speaker. The feed is a square wave with its amplitude set per frame, so each chunk
 * that is played shows by its amplitude where it came from, and can be matched to the mouth state
 * noted at each write. Other tests cover pause and resume, rate fallback, and the screen not
 * reading when no device is available.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.ShortArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class TalkTest extends Host.OnTheMenu
{
	/**
	 * Samples per 1/30 s frame at 22050 Hz: 22050 * 0.033333 = 734.99, truncated to 734.
	 */
	private static final int FRAME = (int) (22050 * 0.033333f);

	private void showGameScreen() throws Exception
	{
		host.on(() -> { game.setScreen(game.gameScreen); return null; });
		Thread.sleep(600);
	}

	/** Fills frames [from, to) of the feed with a square wave of the given amplitude. */
	private static void fill(short[] feed, int from, int to, int amplitude)
	{
		for (int i = from * FRAME; i < to * FRAME; i++)
			feed[i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
	}

	/**
	 * Quiet frames calibrate, then 6 frames at 2000 and 6 at 8000, then quiet: checks what the
	 * device plays and the mouth state for each chunk.
	 */
	private void talk(int quietFrames) throws Exception
	{
		int loudEnd = quietFrames + 12, recordingEnd = loudEnd + 56;
		short[] feed = new short[(recordingEnd + 10) * FRAME];
		fill(feed, 0, quietFrames, 100);
		fill(feed, quietFrames, quietFrames + 6, 2000);
		fill(feed, quietFrames + 6, loudEnd, 8000);
		fill(feed, loudEnd, recordingEnd + 10, 100);
		Host.audio.feed = feed;
		showGameScreen();
		Host.Device device = Host.audio.devices.get(0);
		List<Integer> states = new ArrayList<>();
		device.onWrite = () -> {
			try
			{
				states.add((Integer) Host.field(game.gameScreen, "dinoState"));
			} catch (Exception e)
			{
				throw new AssertionError(e);
			}
		};
		host.frames(quietFrames);
		host.until(() -> !device.chunks.isEmpty() && !(boolean) Host.field(game.gameScreen, "playing"));

		// Playback is expected to begin at the frame after calibration, less 0.3 s of recording;
		// with 20 quiet frames at 22050 Hz that is 21 * 734 - 6615 = 8799.
		int start = (quietFrames + 1) * FRAME - (int) (TH.recordSpeed * 0.3f), length = recordingEnd * FRAME - start;
		int perFrame = (int) (TH.talkSpeed * 0.033333f);
		ShortArray written = new ShortArray();
		for (short[] chunk : device.chunks)
			written.addAll(chunk);
		assertEquals(TH.talkSpeed, device.rate);
		// Playback is written in frame-sized chunks, so up to one chunk short of the full length
		// may be left out.
		assertTrue(written.size > length - perFrame && written.size <= length);
		assertArrayEquals(Arrays.copyOfRange(feed, start, start + written.size), written.toArray());
		for (int c = 0; c < device.chunks.size(); c++)
		{
			short[] chunk = device.chunks.get(c);
			assertEquals(perFrame, chunk.length);
			int amplitude = Math.abs(chunk[0]);
			boolean uniform = true;
			for (short s : chunk)
				uniform &= Math.abs(s) == amplitude;
			if (uniform)
				assertEquals((int) states.get(c), amplitude < 600 ? 1 : amplitude < 4200 ? 2 : 3);
		}
		assertTrue(states.containsAll(Arrays.asList(1, 2, 3)));
		assertEquals(0, (int) host.on(() -> Host.field(game.gameScreen, "dinoState")));
		assertFalse(GV.gotAvg);
	}

	@Test
	public void dinoRepeatsWhatItHeardFasterWithMouthFollowingLoudness() throws Exception
	{
		talk(20);
	}

	@Test
	public void recordingAcrossTheRingBufferEndComesOutInTimeOrder() throws Exception
	{
		// 5400 quiet frames push the recording past the end of the ring buffer.
		talk(5400);
	}

	@Test
	public void pauseReleasesRecorderAndDeviceAndResumeObtainsNewOnes() throws Exception
	{
		showGameScreen();
		Host.Mic.Recorder recorder = Host.audio.recorders.get(0);
		Host.Device device = Host.audio.devices.get(0);
		host.on(() -> { game.pause(); return null; });
		assertTrue(recorder.disposed && device.disposed);
		assertNull(TH.recorder);
		assertNull(TH.audioDev);
		host.on(() -> { game.resume(); return null; });
		assertSame(Host.audio.recorders.get(1), TH.recorder);
		assertSame(Host.audio.devices.get(1), TH.audioDev);
	}

	@Test
	public void obtainRecorderFallsBackThroughTheRates() throws Exception
	{
		Host.audio.refusedRecorderRates.addAll(Arrays.asList(22050, 16000));
		host.on(() -> { TH.obtainRecorder(); return null; });
		assertEquals(32000, TH.recordSpeed);
		// With 22050 and 16000 refused, the recorder opens at 32000 and the device at the matching
		// faster rate, 46440.
		assertEquals(46440, TH.talkSpeed);
		assertEquals(46440, Host.audio.devices.get(0).rate);

		Host.audio.refusedDeviceRates.addAll(Arrays.asList(46440, 32001));
		host.on(() -> { TH.obtainRecorder(); return null; });
		// With 46440 and 32001 also refused, the device falls back to 32002.
		assertEquals(32002, TH.talkSpeed);
		assertSame(Host.audio.devices.get(1), TH.audioDev);
		assertFalse(GV.noRecorder);
	}

	@Test
	public void withoutRecorderOrDeviceTheGameScreenNeverReadsTheMicrophone() throws Exception
	{
		for (int rate : TH.samplingRates)
			Host.audio.refusedRecorderRates.add(rate);
		host.on(() -> { TH.obtainRecorder(); return null; });
		assertNull(TH.recorder);
		assertTrue(GV.noRecorder);

		GV.noRecorder = false;
		Host.audio.refusedRecorderRates.clear();
		Host.audio.refuseAllDevices = true;
		showGameScreen();
		host.frames(30);
		assertTrue(GV.noRecorder);
		// Nothing was read: with no device the screen sets noRecorder and leaves the recorder
		// alone.
		assertEquals(0, Host.audio.recorders.get(0).read);
	}
}
