/*
 * Drives the game screen as a user would. setup builds the activity, and game pulls the board out
 * of the first child of the frame layout. setRow clears the board except for a top row, so key
 * presses, the undo menu item and relaunching can be checked against known tiles. The second test
 * needs the board and score to survive a full destroy and a fresh launch.
 */
package com.velrobex.a2048.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrobex.a2048.GameView;
import com.velrobex.a2048.Tile;
import com.velrobex.hongkongcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Play2048ActivityTest {

    private static GameView.Game game(Play2048Activity activity) {
        // The GameView must be the frame layout's first child; any other view there makes the cast
        // fail.
        return ((GameView) ((FrameLayout) activity.findViewById(R.id.frame_layout)).getChildAt(0)).game;
    }

    private static void setRow(GameView.Game game, int... values) {
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                game.grid.cells[x][y] = y == 0 && values[x] != 0 ? new Tile(x, 0, values[x]) : null;
        game.score = 0;
    }

    private static int value(GameView.Game game, int x, int y) {
        return game.grid.cells[x][y] == null ? 0 : game.grid.cells[x][y].getValue();
    }

    @Test
    public void dpadLeftMovesMergesAndScoresThenUndoRestores() {
        Play2048Activity activity = Robolectric.buildActivity(Play2048Activity.class).setup().get();
        GameView.Game game = game(activity);
        setRow(game, 2, 2, 4, 0);

        // The key goes straight to onKeyDown, so this checks the activity's key handling, not view
        // focus.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(4, value(game, 0, 0));
        assertEquals(4, value(game, 1, 0));
        // 2+2 merges into 4 at x=0, the old 4 slides to x=1, and the score label shows the merge's
        // 4.
        assertEquals("4", ((TextView) activity.findViewById(R.id.text_view_score)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_undo);
        assertEquals(2, value(game, 0, 0));
        assertEquals(2, value(game, 1, 0));
        assertEquals(4, value(game, 2, 0));
        assertEquals("0", ((TextView) activity.findViewById(R.id.text_view_score)).getText().toString());
    }

    @Test
    public void leavingAndReopeningRestoresTheBoard() {
        ActivityController<Play2048Activity> first = Robolectric.buildActivity(Play2048Activity.class).setup();
        GameView.Game game = game(first.get());
        setRow(game, 8, 16, 0, 32);
        game.score = 120;
        // After the whole pause, stop and destroy sequence, the board and the score of 120 must be
        // shown again by a newly built activity.
        first.pause().stop().destroy();

        GameView.Game reopened = game(Robolectric.buildActivity(Play2048Activity.class).setup().get());
        assertEquals(8, value(reopened, 0, 0));
        assertEquals(16, value(reopened, 1, 0));
        // The empty cell at x=2 must stay empty rather than being closed up on reload.
        assertNull(reopened.grid.cells[2][0]);
        assertEquals(32, value(reopened, 3, 0));
        assertEquals(0, value(reopened, 0, 1));
        assertEquals(120, reopened.score);
    }
}
