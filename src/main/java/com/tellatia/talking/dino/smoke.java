/*
 * Plain state for one smoke puff: position, diameters, direction flag and speeds.
 */
package com.tellatia.talking.dino;

public class smoke 
{
	public boolean	xDir;
	public float	x, y;
	public float	diameter, targetDiameter;
	public float 	xDirSpeed, yDirSpeed;
}
