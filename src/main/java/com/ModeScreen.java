package com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;

/**
 * Mode choice, opened from the main menu's Play and from the arcade overlay's Mode button. Puzzle
 * opens the level select and Arcade the arcade mode; BACK returns to the main menu.
 */
public class ModeScreen extends MainMenu{

	public ModeScreen(MainGame g){
		super(g, "modeSelect.jpg");
	}

	@Override
	public void checkPlay(){
		if(Gdx.input.justTouched()) {
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);

			// Puzzle button
			if(touchPos.x>=90&&touchPos.x<=390&&touchPos.y>=220&&touchPos.y<=340) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			// Arcade button
			if(touchPos.x>=90&&touchPos.x<=390&&touchPos.y>=420&&touchPos.y<=540) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelArcade(myGame));
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Input.Keys.BACK)
			if(wait>=0.1){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
		return false;
	}
}
