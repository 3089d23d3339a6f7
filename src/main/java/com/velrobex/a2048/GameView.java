/*
 * Draws a 2048 board and plays it by swipes. The view turns a touch-up far enough from its
 * touch-down into a direction, and Game slides and merges tiles in Grid's cells. onDraw then
 * places each Tile between its old cell and its new one until the animation time runs out. Game
 * holds the score, the high score and a single undo step, and reports changes to the listener it
 * shares with the view. Slides only play because move stamps animations.start and onDraw keeps
 * requesting frames while the elapsed fraction is below one.
 */
package com.velrobex.a2048;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Random;

/**
 * The 2048 board. Moves use 0 up, 1 right, 2 down and 3 left; cells are indexed [x][y] from the top left.
 */
public class GameView extends View {

	/**
	 * Values of gameState: move sets WON when a 2048 tile first appears from NORMAL, and LOST when
	 * no move remains.
	 */
	static final int GAME_LOST = -1, GAME_NORMAL = 0, GAME_WON = 1;
	/**
	 * Slide duration; onDraw divides elapsed uptime by it to get the 0..1 animation fraction.
	 */
	private static final long ANIMATION_MS = 120;
	/**
	 * Indexed by log2(value) - 1, so 2 takes the first entry and 4 the second, while 4096 and
	 * beyond all share the last.
	 */
	private static final int[] COLORS = {0xFFEEE4DA, 0xFFEDE0C8, 0xFFF2B179, 0xFFF59563, 0xFFF67C5F, 0xFFF65E3B,
			0xFFEDCF72, 0xFFEDCC61, 0xFFEDC850, 0xFFEDC53F, 0xFFEDC22E, 0xFF3C3A32};

	// Set by the activity from the "save_state" preference.
	public boolean saveState;
	public final Game game;
	private final GameEventListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * Shortest swipe, in pixels, that counts as a move.
	 */
	private final int touchSlop;
	private float downX, downY;

	// The four flags are passed false by the only caller and change nothing. A saved board keeps the size it names.
	public GameView(Context context, GameEventListener listener, boolean flag1, boolean flag2, boolean flag3, boolean flag4, int gridSize) {
		super(context);
		this.listener = listener;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextAlign(Paint.Align.CENTER);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		game = new Game(prefs.getInt("width", gridSize), prefs.getInt("height", gridSize));
		// Runs after the Game constructor because it reads the grid's dimensions.
		game.newGame();
		listener.onGameLoaded(game.score);
	}

	public void release() {
		// Zeroing the start makes the fraction 1, so the next draw shows tiles at their final
		// cells and stops requesting frames.
		game.animations.cancelAnimations();
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The activity restores the fields directly, so the score views are filled once the view is shown.
		listener.onScoreChanged(game.score, game.isHighScore());
		listener.onHighScoreChanged(game.highScoreTemp);
		// The highlight is on exactly when the board is full and has no equal neighbours.
		listener.onHighlightChanged(game.isGameOver());
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		// Only down and up matter; events in between are ignored, and returning true keeps the
		// gesture coming to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX, dy = event.getY() - downY;
			// The longer axis picks the direction: dx 50, dy -20 gives right (1), and dx 10, dy
			// -40 gives up (0). A swipe within the slop on both axes is dropped.
			if (Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop)
				game.move(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 1 : 3) : (dy > 0 ? 2 : 0));
		}
		return true;
	}

	@Override protected void onDraw(Canvas canvas) {
		Tile[][] cells = game.grid.cells;
		// Cells are square and sized by the tighter axis: a 1080x1500 view with a 4x4 board gives
		// 270px cells and a 16.875px gap.
		float size = Math.min(getWidth() / (float) cells.length, getHeight() / (float) cells[0].length), gap = size / 16;
		// Centres the board; in that example it is 1080px tall and starts 210px from the top.
		float left = (getWidth() - size * cells.length) / 2, top = (getHeight() - size * cells[0].length) / 2;
		paint.setColor(0xFFBBADA0);
		rect.set(left, top, left + size * cells.length, top + size * cells[0].length);
		canvas.drawRoundRect(rect, gap, gap, paint);
		paint.setColor(0xFFCDC1B4);
		// Empty-cell backgrounds are drawn first, so the tiles drawn afterwards cover them.
		for (int xx = 0; xx < cells.length; xx++)
			for (int yy = 0; yy < cells[0].length; yy++) {
				rect.set(left + xx * size + gap, top + yy * size + gap, left + (xx + 1) * size - gap, top + (yy + 1) * size - gap);
				canvas.drawRoundRect(rect, gap, gap, paint);
			}
		// Elapsed fraction of the slide, capped at 1; 60ms after a move it is 0.5.
		float t = Math.min(1f, (SystemClock.uptimeMillis() - game.animations.start) / (float) ANIMATION_MS);
		for (Tile[] column : cells)
			for (Tile tile : column) {
				if (tile == null)
					continue;
				// Linear position between the old and new cell: a tile going from x 0 to 3 is
				// drawn 1.5 cells from the left at t 0.5.
				float x = left + (tile.oldX + (tile.x - tile.oldX) * t) * size, y = top + (tile.oldY + (tile.y - tile.oldY) * t) * size;
				int value = tile.getValue();
				paint.setColor(COLORS[Math.min(Integer.numberOfTrailingZeros(value) - 1, COLORS.length - 1)]);
				rect.set(x + gap, y + gap, x + size - gap, y + size - gap);
				canvas.drawRoundRect(rect, gap, gap, paint);
				String text = String.valueOf(value);
				paint.setColor(value < 8 ? 0xFF776E65 : Color.WHITE);
				// Up to two digits use 0.45 of the cell; longer numbers shrink with their length,
				// so 2048 gets 0.225.
				paint.setTextSize(size * (text.length() < 3 ? 0.45f : 0.9f / text.length()));
				// Shifts the baseline by half of ascent plus descent so the digits sit centred
				// vertically.
				canvas.drawText(text, x + size / 2, y + size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
			}
		if (game.isGameOver()) {
			paint.setColor(0x88FFFFFF);
			canvas.drawRect(left, top, left + size * cells.length, top + size * cells[0].length, paint);
		}
		// Keeps requesting frames until the slide finishes; without this, tiles would stay drawn
		// partway.
		if (t < 1)
			postInvalidateOnAnimation();
	}

	public static class Grid {
		/**
		 * undoCells holds a copy of the board from before the last move that shifted anything.
		 */
		public Tile[][] cells, undoCells;

		Grid(int width, int height) {
			cells = new Tile[width][height];
			undoCells = new Tile[width][height];
		}
	}

	public class Animations {
		/**
		 * Uptime at which the last slide began; 0 means no slide is playing.
		 */
		long start;

		public void cancelAnimations() {
			start = 0;
			invalidate();
		}
	}

	public class Game {
		public final Grid grid;
		public final Animations animations = new Animations();
		public long score, highScoreTemp, undoScore;
		public boolean canUndo;
		public int gameState = GAME_NORMAL, undoGameState = GAME_NORMAL;
		private final Random random = new Random();

		Game(int width, int height) {
			grid = new Grid(width, height);
		}

		void newGame() {
			// Builds an empty board of the same size before seeding two tiles; the high score and
			// the undo copy are left as they are.
			grid.cells = new Tile[grid.cells.length][grid.cells[0].length];
			score = 0;
			canUndo = false;
			gameState = GAME_NORMAL;
			addRandomTile();
			addRandomTile();
		}

		public void reset() {
			animations.cancelAnimations();
			newGame();
			// The score display is reset without highlight, and the high score is kept.
			listener.onScoreChanged(score, false);
		}

		/**
		 * A free cell, or an equal neighbour to the right or below, means a move remains. Checking
		 * only those two sides covers every adjacent pair once.
		 */
		public boolean isGameOver() {
			Tile[][] c = grid.cells;
			for (int xx = 0; xx < c.length; xx++)
				for (int yy = 0; yy < c[0].length; yy++) {
					if (c[xx][yy] == null)
						return false;
					int value = c[xx][yy].getValue();
					if (xx + 1 < c.length && c[xx + 1][yy] != null && c[xx + 1][yy].getValue() == value)
						return false;
					if (yy + 1 < c[0].length && c[xx][yy + 1] != null && c[xx][yy + 1].getValue() == value)
						return false;
				}
			return true;
		}

		boolean isHighScore() {
			// Holds while a positive score matches or beats the best. move raises highScoreTemp
			// before reporting, so it holds after a record move.
			return score > 0 && score >= highScoreTemp;
		}

		public void move(int direction) {
			// The snapshot is taken before sliding and kept as the undo copy only if something
			// moves.
			Tile[][] cells = grid.cells, before = copy(cells);
			int w = cells.length, h = cells[0].length;
			// Unit step for the direction: 1 gives (1,0), 2 gives (0,1), 3 gives (-1,0) and 0
			// gives (0,-1).
			int dx = direction == 1 ? 1 : direction == 3 ? -1 : 0, dy = direction == 2 ? 1 : direction == 0 ? -1 : 0;
			boolean[][] merged = new boolean[w][h];
			boolean moved = false;
			long oldScore = score;
			int oldState = gameState;
			// Tiles nearest the side moved to go first, so each meets the tiles already placed.
			for (int i = 0; i < w; i++)
				for (int j = 0; j < h; j++) {
					// With dx 1 on width 4, i from 0 to 3 visits columns 3, 2, 1, 0; dx 0 or -1
					// keeps the order 0 to 3.
					int xx = dx == 1 ? w - 1 - i : i, yy = dy == 1 ? h - 1 - j : j, nx = xx, ny = yy;
					Tile tile = cells[xx][yy];
					if (tile == null)
						continue;
					// The tile is lifted off its cell so the slide below can pass through that
					// cell or return to it.
					cells[xx][yy] = null;
					while (inside(nx + dx, ny + dy) && cells[nx + dx][ny + dy] == null) {
						nx += dx;
						ny += dy;
					}
					Tile next = inside(nx + dx, ny + dy) ? cells[nx + dx][ny + dy] : null;
					// merged stops a tile formed in this move from merging again: a row 2, 2, 4
					// moved left ends as 4, 4, not 8.
					if (next != null && !merged[nx + dx][ny + dy] && next.getValue() == tile.getValue()) {
						nx += dx;
						ny += dy;
						tile = new Tile(nx, ny, tile.getValue() * 2);
						merged[nx][ny] = true;
						score += tile.getValue();
						listener.onTileMerged(tile.getValue());
						if (tile.getValue() == 2048 && gameState == GAME_NORMAL)
							gameState = GAME_WON;
					}
					tile.oldX = xx;
					tile.oldY = yy;
					tile.x = nx;
					tile.y = ny;
					cells[nx][ny] = tile;
					moved |= nx != xx || ny != yy;
				}
			// A move that shifts nothing adds no tile and keeps the previous undo copy. A merge
			// always shifts a tile, so it counts as moved.
			if (!moved)
				return;
			grid.undoCells = before;
			undoScore = oldScore;
			undoGameState = oldState;
			canUndo = true;
			animations.start = SystemClock.uptimeMillis();
			// The new tile is added after the slide, so it lands on a cell that is empty once
			// tiles have settled.
			addRandomTile();
			if (score > highScoreTemp) {
				highScoreTemp = score;
				listener.onHighScoreChanged(highScoreTemp);
			}
			listener.onScoreChanged(score, isHighScore());
			if (isGameOver())
				gameState = GAME_LOST;
			listener.onMoveMade(direction);
			if (isGameOver()) {
				listener.onGameOver(score);
				listener.onHighlightChanged(true);
			}
			invalidate();
		}

		public void undo() {
			if (!canUndo)
				return;
			animations.cancelAnimations();
			// Taken before restoring, so the highlight is cleared only if the undone move had
			// ended the game.
			boolean wasOver = isGameOver();
			// Restores from a copy, so the saved snapshot is not shared with the live board;
			// canUndo then goes false, allowing only one step back.
			grid.cells = copy(grid.undoCells);
			score = undoScore;
			gameState = undoGameState;
			canUndo = false;
			listener.onScoreChanged(score, isHighScore());
			if (wasOver)
				listener.onHighlightChanged(false);
		}

		private boolean inside(int x, int y) {
			return x >= 0 && y >= 0 && x < grid.cells.length && y < grid.cells[0].length;
		}

		/**
		 * Makes fresh Tiles at their own cells, so a copy carries values only and no pending
		 * slide.
		 */
		private Tile[][] copy(Tile[][] from) {
			Tile[][] to = new Tile[from.length][from[0].length];
			for (int xx = 0; xx < from.length; xx++)
				for (int yy = 0; yy < from[0].length; yy++)
					if (from[xx][yy] != null)
						to[xx][yy] = new Tile(xx, yy, from[xx][yy].getValue());
			return to;
		}

		private void addRandomTile() {
			int empty = 0;
			for (Tile[] column : grid.cells)
				for (Tile tile : column)
					if (tile == null)
						empty++;
			// A full board gets no tile; nextInt would throw on 0.
			if (empty == 0)
				return;
			// Chooses the pick-th empty cell in column order and fills it with a 2 nine times in
			// ten, otherwise a 4.
			int pick = random.nextInt(empty);
			for (int xx = 0; xx < grid.cells.length; xx++)
				for (int yy = 0; yy < grid.cells[0].length; yy++)
					if (grid.cells[xx][yy] == null && pick-- == 0)
						grid.cells[xx][yy] = new Tile(xx, yy, random.nextInt(10) == 0 ? 4 : 2);
		}
	}
}
