/*
 * Holds one instance of each of the eight screens and passes the main and render calls on to all
 * of them in a fixed order, from the intro screen to the name screen.
 */
package com.obnerio.schnuffelfree;

public class ScreenManager {
	
	IntroScreen introScreen = new IntroScreen();
	MenuScreen menuScreen = new MenuScreen();
	HelpScreen helpScreen = new HelpScreen();
	SettingsScreen settingsScreen = new SettingsScreen();
	GameScreen gameScreen = new GameScreen();
	HighScoreScreen highScoreScreen = new HighScoreScreen();
	StoryScreen storyScreen = new StoryScreen();
	NameScreen nameScreen = new NameScreen();
	
	ScreenManager() {}

	/**
	 * Calls each screen's main once in list order; a screen that depends on another's setup must
	 * come after it here.
	 */
	public void main() {
		introScreen.main();
		menuScreen.main();
		helpScreen.main();
		settingsScreen.main();
		gameScreen.main();
		highScoreScreen.main();
		storyScreen.main();
		nameScreen.main();
	}
	
	/**
	 * Calls render on all eight screens in the same order as main, on every call.
	 */
	public void render() {
		introScreen.render();
		menuScreen.render();
		helpScreen.render();
		settingsScreen.render();
		gameScreen.render();
		highScoreScreen.render();
		storyScreen.render();
		nameScreen.render();
	}

}
