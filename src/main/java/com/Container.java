/*
 * Keeps the player's score and 41 per-level unlock flags in static fields shared across the game,
 * mirrored to a libGDX Preferences store named "player_data". setUp copies any stored values into
 * the fields, and save writes every field back and flushes. Callers should run setUp before
 * reading the flags so that stored progress replaces the defaults. They should call save after
 * changing a flag or the score, or the change is lost when the app ends. Screens read the flags
 * directly, for example to draw unlock markers.
 */
package com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Container {
	
	/**
	 * Created when the class is first loaded, so Gdx.app must already be set by then; touching
	 * Container earlier fails during class initialisation.
	 */
	static Preferences prefs=Gdx.app.getPreferences("player_data");
	
	/**
	 * Defaults to 0 and stays 0 after setUp if no "score" key has been stored yet.
	 */
	static int score=0;
	/**
	 * Only level1 starts true, so a fresh install with no stored keys shows exactly the first
	 * level as unlocked. Each flag pairs with the key "levelN" of the same number in setUp and
	 * save.
	 */
	static boolean level1=true,level2=false,level3=false,level4=false,
			level5=false, level6=false, level7=false, level8=false,  level9=false, 
			level10=false, level11=false, level12=false, level13=false, level14=false,
			level15=false, level16=false, level17=false, level18=false, level19=false,
			level20=false, level21=false, level22=false, level23=false, level24=false,
			level25=false, level26=false, level27=false, level28=false,  level29=false,
			level30=false, level31=false, level32=false, level33=false,  level34=false,
			level35=false, level36=false, level37=false, level38=false, level39=false,
			level40=false, level41=false;
	
	/**
	 * Reads each key only when present, so a missing key keeps the field's current value rather
	 * than the Preferences default; for example, an empty store leaves score 0, level1 true and
	 * the rest false.
	 */
	public static void setUp(){
		if (prefs.contains("score"))
		{
			score = prefs.getInteger("score");
		}
		if (prefs.contains("level1"))
		{
			level1 = prefs.getBoolean("level1");
		}
		if (prefs.contains("level2"))
		{
			level2 = prefs.getBoolean("level2");
		}
		if (prefs.contains("level3"))
		{
			level3 = prefs.getBoolean("level3");
		}
		if (prefs.contains("level4"))
		{
			level4 = prefs.getBoolean("level4");
		}
		if (prefs.contains("level5"))
		{
			level5 = prefs.getBoolean("level5");
		}
		if (prefs.contains("level6"))
		{
			level6 = prefs.getBoolean("level6");
		}
		if (prefs.contains("level7"))
		{
			level7 = prefs.getBoolean("level7");
		}
		if (prefs.contains("level8"))
		{
			level8 = prefs.getBoolean("level8");
		}
		if (prefs.contains("level9"))
		{
			level9 = prefs.getBoolean("level9");
		}
		if (prefs.contains("level10"))
		{
			level10 = prefs.getBoolean("level10");
		}
		if (prefs.contains("level11"))
		{
			level11 = prefs.getBoolean("level11");
		}
		if (prefs.contains("level12"))
		{
			level12 = prefs.getBoolean("level12");
		}
		if (prefs.contains("level13"))
		{
			level13 = prefs.getBoolean("level13");
		}
		if (prefs.contains("level14"))
		{
			level14 = prefs.getBoolean("level14");
		}
		if (prefs.contains("level15"))
		{
			level15 = prefs.getBoolean("level15");
		}
		if (prefs.contains("level16"))
		{
			level16 = prefs.getBoolean("level16");
		}
		if (prefs.contains("level17"))
		{
			level17 = prefs.getBoolean("level17");
		}
		if (prefs.contains("level18"))
		{
			level18 = prefs.getBoolean("level18");
		}
		if (prefs.contains("level19"))
		{
			level19 = prefs.getBoolean("level19");
		}
		if (prefs.contains("level20"))
		{
			level20 = prefs.getBoolean("level20");
		}
		if (prefs.contains("level21"))
		{
			level21 = prefs.getBoolean("level21");
		}
		if (prefs.contains("level22"))
		{
			level22 = prefs.getBoolean("level22");
		}
		if (prefs.contains("level23"))
		{
			level23 = prefs.getBoolean("level23");
		}
		if (prefs.contains("level24"))
		{
			level24 = prefs.getBoolean("level24");
		}
		if (prefs.contains("level25"))
		{
			level25 = prefs.getBoolean("level25");
		}
		if (prefs.contains("level26"))
		{
			level26 = prefs.getBoolean("level26");
		}
		if (prefs.contains("level27"))
		{
			level27 = prefs.getBoolean("level27");
		}
		if (prefs.contains("level28"))
		{
			level28 = prefs.getBoolean("level28");
		}
		if (prefs.contains("level29"))
		{
			level29 = prefs.getBoolean("level29");
		}
		if (prefs.contains("level30"))
		{
			level30 = prefs.getBoolean("level30");
		}
		if (prefs.contains("level31"))
		{
			level31 = prefs.getBoolean("level31");
		}
		if (prefs.contains("level32"))
		{
			level32 = prefs.getBoolean("level32");
		}
		if (prefs.contains("level33"))
		{
			level33 = prefs.getBoolean("level33");
		}
		if (prefs.contains("level34"))
		{
			level34 = prefs.getBoolean("level34");
		}
		if (prefs.contains("level35"))
		{
			level35 = prefs.getBoolean("level35");
		}
		if (prefs.contains("level36"))
		{
			level36 = prefs.getBoolean("level36");
		}
		if (prefs.contains("level37"))
		{
			level37 = prefs.getBoolean("level37");
		}
		if (prefs.contains("level38"))
		{
			level38 = prefs.getBoolean("level38");
		}
		if (prefs.contains("level39"))
		{
			level39 = prefs.getBoolean("level39");
		}
		if (prefs.contains("level40"))
		{
			level40 = prefs.getBoolean("level40");
		}
		if (prefs.contains("level41"))
		{
			level41 = prefs.getBoolean("level41");
		}
	}
	
	/**
	 * Writes all 42 entries, the score and every level flag, whether or not they changed, so the
	 * store holds a full snapshot of the current fields.
	 */
	public static void save(){
		
		// Adding a level means adding a field, a read in setUp and a put here with the same key
		// string; otherwise the flag is never saved or never restored.
		prefs.putInteger("score", score);
		prefs.putBoolean("level1", level1);
		prefs.putBoolean("level2", level2);
		prefs.putBoolean("level3", level3);
		prefs.putBoolean("level4", level4);
		prefs.putBoolean("level5", level5);
		prefs.putBoolean("level6", level6);
		prefs.putBoolean("level7", level7);
		prefs.putBoolean("level8", level8);
		prefs.putBoolean("level9", level9);
		prefs.putBoolean("level10", level10);
		prefs.putBoolean("level11", level11);
		prefs.putBoolean("level12", level12);
		prefs.putBoolean("level13", level13);
		prefs.putBoolean("level14", level14);
		prefs.putBoolean("level15", level15);
		prefs.putBoolean("level16", level16);
		prefs.putBoolean("level17", level17);
		prefs.putBoolean("level18", level18);
		prefs.putBoolean("level19", level19);
		prefs.putBoolean("level20", level20);
		prefs.putBoolean("level21", level21);
		prefs.putBoolean("level22", level22);
		prefs.putBoolean("level23", level23);
		prefs.putBoolean("level24", level24);
		prefs.putBoolean("level25", level25);
		prefs.putBoolean("level26", level26);
		prefs.putBoolean("level27", level27);
		prefs.putBoolean("level28", level28);
		prefs.putBoolean("level29", level29);
		prefs.putBoolean("level30", level30);
		prefs.putBoolean("level31", level31);
		prefs.putBoolean("level32", level32);
		prefs.putBoolean("level33", level33);
		prefs.putBoolean("level34", level34);
		prefs.putBoolean("level35", level35);
		prefs.putBoolean("level36", level36);
		prefs.putBoolean("level37", level37);
		prefs.putBoolean("level38", level38);
		prefs.putBoolean("level39", level39);
		prefs.putBoolean("level40", level40);
		prefs.putBoolean("level41", level41);
		
		// Puts are not guaranteed to persist until flush is called, so leaving it out can lose
		// progress on exit.
		prefs.flush();
	}
}
