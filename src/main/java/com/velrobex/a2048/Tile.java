package com.velrobex.a2048;

public class Tile {

	// Cell the tile stands on and the cell it slid from in the last move (drawn in between while animating).
	int x, y, oldX, oldY;
	private final int value;

	public Tile(int x, int y, int value) {
		this.x = oldX = x;
		this.y = oldY = y;
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
