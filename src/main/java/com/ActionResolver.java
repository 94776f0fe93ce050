/*
 * Declares the calls the game makes to sign in, submit a score, unlock an achievement and show the
 * leaderboard or achievements.
 */
package com;

public interface ActionResolver {
	
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(int score);
	public void unlockAchievementGPGS(String achievementId);
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
	
}
