/*
 * A libGDX game in which a player cell walks onto adjacent numbered slots by touch. create sets up
 * a y-down camera and a flipped font, then builds the players and afterwards the slots, which are
 * placed relative to player 0 and so need the players to exist first. Each render clears the
 * screen, draws the slots and then the players, each with its value as text, and then runs
 * movePhysics. movePhysics moves a player one cell onto a live slot that sits exactly beside it in
 * the touched direction, calls deductLives on that slot and passes the slot's value to the
 * player's deductValue. Every texture goes through track so dispose can free it.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class SumIt extends ApplicationAdapter {
	/**
	 * World size seen by the camera, not the device size; width and height hold the real pixel
	 * size, which is used only for the viewport.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private OrthographicCamera camera;
	public SpriteBatch batch;
	private BitmapFont font;
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private ArrayList<Texture> textures = new ArrayList<Texture>();

	private int numberOfPlayers = 1;
	private int numberOfSlots = 3;

	private float width;
	private float height;

	@Override
	public void create () {

		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// The y axis points down, as touch coordinates do. Touch and world positions match in
		// scale once touches are unprojected through this camera.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport spans the whole back buffer, so the 480x800 world is stretched to fill any
		// screen.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		// The last argument flips the glyphs so that text reads upright under the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);

		player = new ArrayList<Player>();
		initializePlayers();

		slot = new ArrayList<Slot>();
		initializeSlots();
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		drawSlots();
		drawPlayers();
		batch.end();

		// Runs after drawing, so a move made in this frame shows up in the next frame.
		movePhysics();
	}

	@Override
	public void dispose () {
		batch.dispose();
		font.dispose();
		for (Texture t : textures) t.dispose();
		textures.clear();
	}

	/**
	 * Records the texture so that dispose frees it, and returns it so the call can be used inline.
	 */
	private Texture track(Texture t) {
		textures.add(t);
		return t;
	}


	public void movePhysics() {
		// Unprojecting turns screen pixels into world units with y pointing down, which is the
		// space player and slot positions use.
		Vector3 touch = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
		for (int j = 0; j < player.size(); j++) {  // For every player
			for (int i = 0; i < slot.size(); i++) {  // For every slot
				// A touch counts only inside the player's box grown by 15 units on every side. For
				// example, a player at x=80 with width 80 accepts touch x from 65 to 175.
				if ((touch.x > player.get(j).getX() - 15) &&
						(touch.x < player.get(j).getX() + player.get(j).getWidth() + 15)) {
					if ((touch.y > player.get(j).getY() - 15) &&
							(touch.y < player.get(j).getY() + player.get(j).getHeight() + 15)) {
						// Check right side
						if (
								Gdx.input.isTouched() &&
								(touch.x >= player.get(j).getX() + player.get(j).getWidth()) &&
								(player.get(j).getY() == slot.get(i).getY()) &&
								(slot.get(i).getAlive()) &&
								(slot.get(i).getX() == player.get(j).getX() + player.get(j).getWidth())
						) {
								// Continuing the example, a touch at x=165 is at or past the right
								// edge (160), so the player jumps to x=160 when a live slot sits
								// at exactly (160, same y). The exact float comparisons work
								// because positions are whole-unit multiples of the cell size.
								player.get(j).setX((int) player.get(j).getX() + player.get(j).getWidth());
								slot.get(i).deductLives();
								player.get(j).deductValue(slot.get(i).getValue());
						}

						// Mirror of the right-hand check: the touch is at or left of the player's
						// left edge, and the slot starts exactly one width to the left.
						if (Gdx.input.isTouched() &&
								(touch.x <= player.get(j).getX()) &&
								(player.get(j).getY() == slot.get(i).getY()) &&
								(slot.get(i).getAlive()) &&
								(slot.get(i).getX() == player.get(j).getX() - player.get(j).getWidth())) {
							player.get(j).setX((int) player.get(j).getX() - player.get(j).getWidth());
							slot.get(i).deductLives();
							player.get(j).deductValue(slot.get(i).getValue());
						}

						// Because y points down, a touch above the player has a smaller y, and the
						// slot must sit one height higher.
						if (Gdx.input.isTouched() &&
								(touch.y <= player.get(j).getY()) &&
								(player.get(j).getX() == slot.get(i).getX()) &&
								(slot.get(i).getAlive()) &&
								(slot.get(i).getY() == player.get(j).getY() - player.get(j).getHeight())) {
							player.get(j).setY((int) player.get(j).getY() - player.get(j).getHeight());
							slot.get(i).deductLives();
							player.get(j).deductValue(slot.get(i).getValue());
						}

						// Downward move: the touch is at or below the bottom edge, and the slot
						// begins exactly at that edge.
						if (Gdx.input.isTouched() &&
								(touch.y >= player.get(j).getY() + player.get(j).getHeight()) &&
								(player.get(j).getX() == slot.get(i).getX()) &&
								(slot.get(i).getAlive()) &&
								(slot.get(i).getY() == player.get(j).getY() + player.get(j).getHeight())) {
							player.get(j).setY((int) player.get(j).getY() + player.get(j).getHeight());
							slot.get(i).deductLives();
							player.get(j).deductValue(slot.get(i).getValue());
						}

					}
				}
			}
		}
	}

	public void initializePlayers(){
		Player np;
		for (int i = 0; i < numberOfPlayers; i++){
			// All players are created at (80, 80) with an 80x80 size, so they overlap when there
			// is more than one.
			np = new Player(80, 80, 80, 80, 16);
			np.setTexture(track(new Texture("circleGrey.png")));
			player.add(np);
		}
	}

	/**
	 * Lays out numberOfSlots slots in a row that starts just right of player 0. With the player at
	 * (80, 80) and width 80, they land at x=160, 240 and 320 with y=80, each with value 2 and 2
	 * lives. One extra slot is then placed at (240, 160), directly below the middle one.
	 */
	public void initializeSlots(){
		Slot ns;
		int ax = 0;
		int ay = 0;

		// Initialize the slots based on the player slot
		for (int i = 0; i < numberOfSlots; i++){
			ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth() + ax, (int) player.get(0).getY(),
					player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
			ns.setTexture(track(new Texture("redGrey.png")));
			slot.add(ns);
			ax += (int) (player.get(0).getWidth());
			ay += (int) (player.get(0).getHeight());
		}

		ns = new Slot(240, 160, player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		ns.setTexture(track(new Texture("redGrey.png")));
		slot.add(ns);
	}

	public void drawPlayers(){
		for (int i = 0; i < player.size(); i++){
			batch.draw(player.get(i).image, player.get(i).getX(), player.get(i).getY(),
					player.get(i).getWidth(), player.get(i).getHeight());

			font.setColor(Color.BLACK);
			// Two-digit values start at one eighth of the width instead of a quarter, so that they
			// stay roughly centred. With width 80 the offset is 10 rather than 20.
			if(player.get(i).getValue() > 9) {
				font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() +
						(player.get(i).getWidth()/8), (int) player.get(i).getY() +
						(player.get(i).getHeight() / 4));
			}
			else {
				font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() +
						(player.get(i).getWidth()/4), (int) player.get(i).getY() +
						(player.get(i).getHeight() / 4));
			}
		}
	}

	/**
	 * Draws every slot, including those whose lives have run out, using the same text placement
	 * rule as drawPlayers.
	 */
	public void drawSlots(){
		for (int i = 0; i < slot.size(); i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),
					slot.get(i).getWidth(), slot.get(i).getHeight());

			font.setColor(Color.BLACK);
			if(slot.get(i).getValue() > 9) {
				font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() +
						(slot.get(i).getWidth()/8), (int) slot.get(i).getY() +
						(slot.get(i).getHeight() / 4));
			}
			else {
				font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() +
						(slot.get(i).getWidth()/4), (int) slot.get(i).getY() +
						(slot.get(i).getHeight() / 4));
			}
		}
	}
}
