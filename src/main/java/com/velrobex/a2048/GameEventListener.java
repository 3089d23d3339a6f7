/*
 * Callbacks through which the 2048 board tells its host about loading, moves, merges, score and
 * high-score changes, game over and highlighting.
 */
package com.velrobex.a2048;

public interface GameEventListener {

	void onGameLoaded(long score);

	void onGameReset(long score);

	void onGameRestart(long score);

	void onGameOver(long score);

	void onScoreChanged(long score, boolean highlight);

	void onHighScoreChanged(long highScore);

	void onMoveMade(int direction);

	void onTileMerged(long value);

	void onHighlightChanged(boolean highlight);
}
