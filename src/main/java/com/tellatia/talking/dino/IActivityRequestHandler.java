package com.tellatia.talking.dino;

/**
 * Implemented by each launcher, so the game can ask its host for ads, sharing and links.
 */
public interface IActivityRequestHandler 
{
	void sendMsg(String msg);
}
