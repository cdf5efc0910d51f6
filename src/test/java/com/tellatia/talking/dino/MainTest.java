/*
 * Runs the stand-alone Main screen on the test host, waits for its graphics, then checks that a
 * tap near the corner leaves the dino idle, while a tap low in the middle puts it in state 4 until
 * it returns to 0.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Game;
import org.junit.Test;

public class MainTest
{
	@Test
	public void sceneShowsOnceLoadedAndTheDinoJumpsWhenTapped() throws Exception
	{
		Game game = new Game()
		{
			@Override
			public void create()
			{
				setScreen(new Main(this));
			}
		};
		Host host = Host.start(game);
		try
		{
			Main main = host.on(() -> (Main) game.getScreen());
			host.until(() -> (boolean) Host.field(main, "graphicsLoaded"));
			assertNotNull(TH2.texts[TH2.ItxtRecordOn]);
			host.on(() -> Host.input().touchDown(10, 10, 0, 0));
			assertEquals(0, (int) host.on(() -> Host.field(main, "dinoState")));
			host.on(() -> Host.input().touchDown(360, 900, 0, 0));
			assertEquals(4, (int) host.on(() -> Host.field(main, "dinoState")));
			host.until(() -> (int) Host.field(main, "dinoState") == 0);
		} finally
		{
			host.stop();
		}
	}
}
