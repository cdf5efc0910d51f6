/*
 * Runs a libGDX listener on the headless backend, but lets the app thread move on only when a test
 * asks. start resets shared state and installs a GL mock whose shader and program checks succeed;
 * mainLoop installs fake graphics, input and audio on the app thread and records any crash. Each
 * call to on posts a task and releases one frame permit, which executeRunnables takes before
 * running the queued runnables, so the loop advances one frame per call and tests can read screen
 * state between frames.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.After;
import org.junit.Before;

/**
 * Test host: libGDX's headless backend with GL mocked, a 720 x 1280 screen with a fixed frame time,
 * an input that keeps its processor, mocked sounds, and a microphone and speaker of the test's own.
 */
class Host extends HeadlessApplication
{
	/**
	 * Copy-on-write because the app thread adds messages while the test thread reads them.
	 */
	static final List<String> messages = new CopyOnWriteArrayList<>();
	/** Handles the game's messages as the launchers do: the exit offer closes at once. */
	static final IActivityRequestHandler handler = msg -> {
		messages.add(msg);
		if (msg.equals("showAppbrainExit"))
			GV.exit = true;
	};
	static final Mic audio = new Mic();
	static volatile Throwable failure;
	/**
	 * Each permit lets one frame run; starting at zero keeps the loop waiting until a test
	 * releases one.
	 */
	private static final Semaphore frames = new Semaphore(0);

	static Host start(ApplicationListener listener)
	{
		messages.clear();
		audio.reset();
		failure = null;
		// Drops permits left by an earlier host so this one runs no frames unasked.
		frames.drainPermits();
		GV.firstMM = GV.exit = GV.noRecorder = false;
		GV.loudness = 0;
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writing 1 into the status buffer reports a successful compile and link, so shaders can
		// be built without real GL.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No sleep between frames; the permits alone set the pace.
		config.renderInterval = 0;
		return new Host(listener, config);
	}

	private Host(ApplicationListener listener, HeadlessApplicationConfiguration config)
	{
		super(listener, config);
	}

	@Override
	protected void mainLoop()
	{
		// HeadlessApplication's constructor installs its own graphics, input and audio; replacing
		// them here, before super.mainLoop calls the listener's create, lets the game see these
		// from the start, with a fixed 1/30 s delta that makes frame timing repeatable.
		Gdx.graphics = new MockGraphics()
		{
			@Override
			public int getWidth() { return 720; }

			@Override
			public int getHeight() { return 1280; }

			@Override
			public float getDeltaTime() { return 1 / 30f; }
		};
		Gdx.input = new MockInput()
		{
			InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

			@Override
			public InputProcessor getInputProcessor() { return processor; }
		};
		Gdx.audio = audio;
		try
		{
			super.mainLoop();
		} catch (Throwable t)
		{
			// Kept so that on can turn a crash into a test failure instead of a silent dead
			// thread.
			failure = t;
		}
	}

	/** Lets the app thread run one frame: its runnables, then one render. */
	@Override
	public boolean executeRunnables()
	{
		// The wait cannot be interrupted, so stopped has to release permits for the loop to reach
		// its exit.
		frames.acquireUninterruptibly();
		return super.executeRunnables();
	}

	/** Runs the call on the app thread at the start of the next frame and returns its result. */
	<T> T on(Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(call);
		postRunnable(task);
		frames.release();
		// Polls up to 300 times at 100 ms, about 30 s, and checks between waits whether the app
		// thread died, so a crash fails at once instead of after the full wait.
		for (int i = 0; i < 300; i++)
			try
			{
				return task.get(100, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e)
			{
				if (failure != null)
					throw new AssertionError("app thread failed", failure);
			}
		throw new AssertionError("app thread stalled");
	}

	void frames(int count) throws Exception
	{
		for (int i = 0; i < count; i++)
			on(() -> null);
	}

	void until(Callable<Boolean> condition) throws Exception
	{
		// Each check costs one frame, so the condition gets up to 20000 frames.
		for (int i = 0; i < 20000; i++)
			if (on(condition))
				return;
		fail("condition not reached");
	}

	/** The processor the current screen registered; call it on the app thread. */
	static InputProcessor input()
	{
		return Gdx.input.getInputProcessor();
	}

	/** Ends the app thread as the program's own exit does, and waits for it. */
	void stop() throws InterruptedException
	{
		exit();
		assertTrue(stopped());
	}

	boolean stopped() throws InterruptedException
	{
		// Enough permits for the loop to reach its exit check with no test driving it; the join
		// gives up after 10 s.
		frames.release(1000);
		mainLoopThread.join(10000);
		return !mainLoopThread.isAlive();
	}

	/** Base of the tests that start a TalkingDino and wait for its menu. */
	abstract static class OnTheMenu
	{
		/**
		 * JUnit makes a new instance for each test, so each test gets a fresh game.
		 */
		final TalkingDino game = new TalkingDino(handler);
		Host host;

		@Before
		public void startOnTheMenu() throws Exception
		{
			host = start(game);
			host.until(() -> game.getScreen() == game.mmScreen);
		}

		@After
		public void stop() throws Exception
		{
			host.stop();
		}
	}

	static Object field(Object owner, String name) throws Exception
	{
		// A Class may be passed to read a static field; field.get then ignores the owner argument.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Sounds are mocks; the recorder plays back the feed and the device keeps what it is given. */
	static class Mic extends MockAudio
	{
		final Set<Integer> refusedRecorderRates = new HashSet<>(), refusedDeviceRates = new HashSet<>();
		boolean refuseAllDevices;
		short[] feed = new short[0];
		final List<Recorder> recorders = new ArrayList<>();
		final List<Device> devices = new ArrayList<>();

		void reset()
		{
			refusedRecorderRates.clear();
			refusedDeviceRates.clear();
			refuseAllDevices = false;
			feed = new short[0];
			recorders.clear();
			devices.clear();
		}

		@Override
		public Sound newSound(FileHandle file) { return mock(Sound.class); }

		@Override
		public Music newMusic(FileHandle file) { return mock(Music.class); }

		@Override
		public AudioRecorder newAudioRecorder(int rate, boolean mono)
		{
			if (refusedRecorderRates.contains(rate))
				throw new GdxRuntimeException("no recorder at " + rate);
			Recorder recorder = new Recorder();
			recorders.add(recorder);
			return recorder;
		}

		@Override
		public AudioDevice newAudioDevice(int rate, boolean mono)
		{
			// Lets tests make device creation fail at chosen rates or at every rate.
			if (refuseAllDevices || refusedDeviceRates.contains(rate))
				throw new GdxRuntimeException("no device at " + rate);
			Device device = new Device(rate);
			devices.add(device);
			return device;
		}

		class Recorder implements AudioRecorder
		{
			int read;
			boolean disposed;

			@Override
			public void read(short[] samples, int offset, int numSamples)
			{
				// read is kept across calls, so successive reads go on through the feed; past its
				// end they give silence.
				for (int i = 0; i < numSamples; i++, read++)
					samples[offset + i] = read < feed.length ? feed[read] : 0;
			}

			@Override
			public void dispose() { disposed = true; }
		}
	}

	static class Device implements AudioDevice
	{
		final int rate;
		final List<short[]> chunks = new ArrayList<>();
		/** Called on each write, so a test can note the screen's state alongside the samples. */
		Runnable onWrite = () -> {};
		boolean disposed;

		Device(int rate) { this.rate = rate; }

		@Override
		public void writeSamples(short[] samples, int offset, int numSamples)
		{
			// A copy, so the caller reusing its buffer cannot change what was recorded.
			chunks.add(java.util.Arrays.copyOfRange(samples, offset, offset + numSamples));
			onWrite.run();
		}

		@Override
		public void writeSamples(float[] samples, int offset, int numSamples) {}

		@Override
		public boolean isMono() { return true; }

		@Override
		public int getLatency() { return 0; }

		@Override
		public void setVolume(float volume) {}

		@Override
		public void dispose() { disposed = true; }
	}
}
