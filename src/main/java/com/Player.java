/*
 * A movable board piece with a position, size and integer value; it tracks alive, touched and
 * direction flags. deductValue() lowers the value and swaps the piece's texture when the value
 * changes sign, and it marks the piece dead at exactly zero. solidBody is rebuilt only on request,
 * so reBuild() must be called after the position or size changes.
 */
package com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Player {
	private float x;
	private float y;
	private float width;
	private float height;
	public static int windowHeight = Gdx.graphics.getHeight();
	private int value;
	public Texture image;
	public TextureRegion region;
	private boolean alive = true;
	private boolean touched = false;
	private boolean left = false;
	private boolean right = false;
	private boolean up = false;
	private boolean down = false;
	/**
	 * Static, so one moving flag is shared by every Player, and isMoving and setMoving on any
	 * instance read and write it.
	 */
	static boolean moving = false;
	public boolean reserved = false;
	public Rectangle solidBody;
	private boolean textureSet = false;

	public Player(float x, float y, float width, float height, int value) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.value = value;
		// A level is built with no move under way, even when the last one was left mid-move.
		moving = false;
	}
	/**
	 * Creates a new rectangle from the current fields; later setX or setWidth calls don't update
	 * it until this runs again.
	 */
	public void reBuild(){
		 solidBody = new Rectangle();
		 solidBody.x=x;
		solidBody.y=y;
		solidBody.width=width;
		solidBody.height=height;
	}
	
	public float getX() {
		return x;

	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public int getValue() {
		return value;
	}

	public boolean getAlive() {
		return alive;
	}

	public boolean isTouched() {
		return touched;
	}

	public boolean isMoving() {
		return moving;
	}

	public boolean getLeft() {
		return left;
	}

	public boolean getRight() {
		return right;
	}

	public boolean getUp() {
		return up;
	}

	public boolean getDown() {
		return down;
	}

	public void setX(float nx) {
		x = nx;
	}

	public void setY(float ny) {
		y = ny;
	}

	public void setWidth(float nw) {
		width = nw;
	}

	public void setHeight(float nh) {
		height = nh;
	}

	public void setValue(int nv) {
		value = nv;
	}

	public void setTouched(boolean t) {
		touched = t;
	}

	public void setLeft(boolean m) {
		left = m;
	}

	public void setRight(boolean m) {
		right = m;
	}

	public void setUp(boolean m) {
		up = m;
	}

	public void setDown(boolean m) {
		down = m;
	}

	public void setAlive(boolean nl) {
		alive = nl;
	}

	public void setMoving(boolean m) {
		moving = m;
	}

	public void deductValue(int v) {

		// Positive values: 3 minus 5 gives -2 and a red texture, while 2 minus 2 gives 0 and a
		// dead piece; a value of 0 matches neither branch and is left unchanged.
		if (value >= 1) {
			value -= v;
			if (value == 0)
				alive = false;
			if (value < 0) {
				image = LoadingScreen.manager.get("playerRed.png");
				region = new TextureRegion(image);
				region.flip(false, true);
				image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
		else if (value < 0) {
				value -= v;
				if (value == 0)
					alive = false;
				if(value > 0){
					image = LoadingScreen.manager.get("playerGrey.png");
					region = new TextureRegion(image);
					region.flip(false, true);
					image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
		}
	}
	/**
	 * The region is flipped vertically and image keeps the unflipped texture.
	 */
	public void setTexture(Texture texture){
		image = texture;
		region = new TextureRegion(texture);
		region.flip(false, true);
	}

}
