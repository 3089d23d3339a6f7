/*
 * Exercises the tile board's moves, merges, scoring, undo and game-over check without drawing
 * anything. newGame builds a GameView, takes its game, overwrites every cell from a table and
 * resets the score. row and tiles read the board back for the asserts. A dynamic proxy implements
 * the listener interface and records the last onScoreChanged value in scores. A test can therefore
 * check both what the listener was told and the game's own score.
 */
package com.velrobex.a2048;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * One-element array so the proxy's lambda can write into it; it holds the last score sent to
     * onScoreChanged.
     */
    private final long[] scores = new long[1];

    private GameView.Game newGame(int[][] rows) {
        GameEventListener listener = (GameEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onScoreChanged")) scores[0] = (Long) args[0];
                    return null;
                });
        GameView.Game game = new GameView(RuntimeEnvironment.getApplication(), listener, false, false, false, false, 4).game;
        // rows is indexed [y][x] as the table is written, while cells is indexed [x][y], so each
        // inner array of the table reads as one board row.
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 4; x++)
                game.grid.cells[x][y] = rows[y][x] == 0 ? null : new Tile(x, y, rows[y][x]);
        game.score = 0;
        return game;
    }

    private static int[] row(GameView.Game game, int y) {
        int[] r = new int[4];
        for (int x = 0; x < 4; x++) r[x] = game.grid.cells[x][y] == null ? 0 : game.grid.cells[x][y].getValue();
        return r;
    }

    private static int tiles(GameView.Game game) {
        int n = 0;
        for (Tile[] column : game.grid.cells) for (Tile t : column) if (t != null) n++;
        return n;
    }

    @Test
    public void leftMoveMergesOncePerTileAddsATileAndScoresTheMerge() {
        GameView.Game game = newGame(new int[][]{{2, 2, 4, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        game.move(3);
        // 2+2 merge to 4; the new 4 does not merge again with the old 4 in the same move.
        int[] first = row(game, 0);
        assertEquals(4, first[0]);
        assertEquals(4, first[1]);
        assertEquals(3, tiles(game)); // two tiles left in the row plus one new tile
        assertEquals(4, game.score);
        assertEquals(4, scores[0]);
        assertTrue(game.canUndo);

        // One undo restores both the board and the score, which also removes the spawned tile, and
        // it leaves no further undo.
        game.undo();
        assertArrayEquals(new int[]{2, 2, 4, 0}, row(game, 0));
        assertEquals(3, tiles(game));
        assertEquals(0, game.score);
        assertFalse(game.canUndo);
    }

    @Test
    public void fullBoardWithoutMergesIsGameOver() {
        // No two neighbours are equal along any row or column, and no cell is empty, so no move
        // can change the board.
        GameView.Game game = newGame(new int[][]{{2, 4, 2, 4}, {4, 2, 4, 2}, {2, 4, 2, 4}, {4, 2, 4, 8}});
        assertTrue(game.isGameOver());
        game.move(3);
        assertFalse(game.canUndo); // nothing moved
    }
}
