/*
 * Runs the full game on the test host, from the splash to the menu, and checks loading, the menu
 * buttons, the back key on both screens and tapping the dino. Presses use button positions read
 * from MMScreen's static arrays and a pressed flag read from the registered input processor.
 * Host's message list shows which requests each action sent, and in what order.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import java.util.Arrays;
import org.junit.Test;

public class TalkingDinoTest extends Host.OnTheMenu
{
	/** Presses at the centre of menu button b (0 Start, 1 Share, 2 More games) and returns its pressed flag. */
	private boolean press(int b, boolean dragOff) throws Exception
	{
		float[] x = (float[]) Host.field(MMScreen.class, "xPos"), y = (float[]) Host.field(MMScreen.class, "yPos");
		int[] text = { TH.ItxtStartOn, TH.ItxtShareOn, TH.ItxtMoreGamesOn };
		// Button b's image sits at xPos[5 + b], yPos[7 + b]; adding half the text size gives its
		// centre.
		int cx = (int) (x[5 + b] + TH.textsW[text[b]] / 2), cy = (int) (y[7 + b] + TH.textsH[text[b]] / 2);
		return host.on(() -> {
			InputProcessor menu = Host.input();
			menu.touchDown(cx, cy, 0, 0);
			// The on flag is false while the button is held, so its negation reports that the
			// pressed image is shown.
			boolean pressedImage = !(boolean) Host.field(menu, new String[] { "startOn", "shareOn", "moreOn" }[b]);
			if (dragOff)
				menu.touchDragged(5, 5, 0);
			menu.touchUp(dragOff ? 5 : cx, dragOff ? 5 : cy, 0, 0);
			return pressedImage;
		});
	}

	@Test
	public void splashLoadsEverythingThenShowsTheMenu() throws Exception
	{
		for (int m = 0; m < TH.numTextures; m++)
			assertNotNull(TH.texts[m]);
		for (int m = 0; m <= TH.numAnimations; m++)
			assertTrue(TH.Anims[m].getKeyFrames().length > 0);
		assertNotNull(TH.loopingMusic[TH.ImusicMM]);
		for (int m = 0; m < TH.numSfxs; m++)
			assertNotNull(TH.sfxs[m]);
		assertEquals(Arrays.asList("showBanner"), Host.messages);
		verify(TH.loopingMusic[TH.ImusicMM]).setLooping(true);
		verify(TH.loopingMusic[TH.ImusicMM]).play();
	}

	@Test
	public void menuButtonsActOnReleaseOverThem() throws Exception
	{
		// Dragging off before release cancels the press, with no screen change and no new message.
		assertTrue(press(0, true));
		host.frames(2);
		assertSame(game.mmScreen, game.getScreen());
		assertEquals(Arrays.asList("showBanner"), Host.messages);

		assertTrue(press(1, false));
		host.until(() -> Host.messages.contains("share"));
		assertTrue(press(2, false));
		host.until(() -> Host.messages.contains("more"));
		assertTrue(press(0, false));
		host.until(() -> game.getScreen() == game.gameScreen);
		assertEquals(Arrays.asList("showBanner", "share", "more", "showInt"), Host.messages);
		// Three releases over a button play the forward sound, which shows the cancelled press
		// played none.
		verify(TH.sfxs[TH.IsfxForwardButton], org.mockito.Mockito.times(3)).play();
	}

	@Test
	public void backOnTheMenuAsksForTheExitOfferThenExits() throws Exception
	{
		// Escape on the menu sends the exit offer; Host's handler sets GV.exit at once, and the
		// app thread then ends by itself.
		host.on(() -> Host.input().keyUp(Keys.ESCAPE));
		assertTrue(host.stopped());
		assertTrue(Host.messages.contains("showAppbrainExit"));
		verify(TH.sfxs[TH.IsfxBackButton]).play();
	}

	@Test
	public void gameScreenDinoJumpsWhenTappedAndBackReturnsToTheMenu() throws Exception
	{
		host.on(() -> { game.setScreen(game.gameScreen); return null; });
		assertEquals("showInt", Host.messages.get(Host.messages.size() - 1));
		// Taps are sent only after jumpIn clears.
		host.until(() -> !(boolean) Host.field(game.gameScreen, "jumpIn"));
		host.on(() -> Host.input().touchDown(10, 10, 0, 0));
		assertEquals(0, (int) host.on(() -> Host.field(game.gameScreen, "dinoState")));

		host.on(() -> Host.input().touchDown(360, 900, 0, 0));
		assertEquals(4, (int) host.on(() -> Host.field(game.gameScreen, "dinoState")));
		verify(TH.sfxs[TH.IsfxJump]).play();
		host.until(() -> (int) Host.field(game.gameScreen, "dinoState") == 0);

		host.on(() -> Host.input().keyUp(Keys.BACK));
		host.frames(1);
		assertSame(game.mmScreen, game.getScreen());
		verify(TH.sfxs[TH.IsfxBackButton]).play();
		// Each entry to the game screen asks for an interstitial, and each return to the menu asks
		// for a banner.
		assertEquals(Arrays.asList("showBanner", "showInt", "showBanner", "showInt"), Host.messages);
	}
}
