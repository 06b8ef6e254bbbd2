/*
 * Runs the Swing game end to end. It launches Sim, finds the frame and its CandyPanel, and reads
 * the board back by painting the panel into an image. It then samples the pixel colour at a clear
 * point on each of the 15 edges between six hexagon corners. Moves are synthetic clicks at those
 * same points. Dialogs are found by title and worked by pressing their buttons on the event
 * thread. playOut plays whole games and checks the computer's reply after each move.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimTest {

    /**
     * A colour's index in this list is the code used throughout: 0 grey, 1 blue for the player, 2
     * red for the computer. Any other pixel gives -1.
     */
    private static final List<Color> COLORS = Arrays.asList(Color.GRAY, Color.BLUE, Color.RED);

    private JFrame frame;

    private CandyPanel panel;

    @Before
    public void start() throws Exception {
        Sim.main(new String[0]);
        frame = (JFrame) window(JFrame.class, "SIM: The Game");
        panel = find(frame, CandyPanel.class, null);
    }

    @After
    public void close() throws Exception {
        // Disposing every window keeps showing() in the next test from matching a frame or dialog
        // left over from this one.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) { w.dispose(); }
        });
    }

    @Test
    public void startShowsTheGreyBoardAndIgnoresClicksBeforeAGame() throws Exception {
        assertNotNull(find(frame, JLabel.class, "SIM: The Game"));
        assertNotNull(find(frame, AbstractButton.class, "New Game"));
        // 15 is 6*5/2, the number of edges between six corners.
        assertEquals(15, count(board(), 0));
        clickAll();
        assertEquals(15, count(board(), 0));
    }

    @Test
    public void newGameDialogPlaysGoingSecondAndCancelKeepsTheBoard() throws Exception {
        JDialog dialog = openNewGame();
        assertTrue(find(dialog, AbstractButton.class, "Go second").isSelected());
        assertTrue(find(dialog, AbstractButton.class, "Easy").isSelected());
        press(dialog, "Play");
        int[][] board = board();
        // Going second, the computer moves first, so one red edge is already there.
        assertEquals(1, count(board, 2));
        assertEquals(14, count(board, 0));

        press(openNewGame(), "Cancel");
        assertArrayEquals(board, board());

        press(openNewGame(), "Go first", "Play");
        assertEquals(15, count(board(), 0));
    }

    @Test
    public void moveTurnsTheEdgeBlueAndTheComputerAnswersRed() throws Exception {
        press(openNewGame(), "Go first", "Play");
        click(0, 1);
        int[][] board = board();
        assertEquals(1, board[0][1]);
        assertEquals(1, count(board, 1));
        assertEquals(1, count(board, 2));

        // Clicking a blue edge again, or any red edge, must change nothing.
        click(0, 1);
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) {
                if (board[i][j] == 2) { click(i, j); }
            }
        }
        assertArrayEquals(board, board());
    }

    @Test
    public void easyComputerClosesARedTriangleOnlyWhenForced() throws Exception {
        press(openNewGame(), "Go first", "Easy", "Play");
        playOut(true);
    }

    @Test
    public void gameEndsWithTheLoserOfTheTriangleAndIgnoresLaterClicks() throws Exception {
        // A careless player and a careful one give games that can end either way; the message must
        // follow whether blue holds a triangle.
        for (boolean safe : new boolean[] {false, true}) {
            press(openNewGame(), "Go first", "Difficult", "Play");
            String message = playOut(safe);
            int[][] board = board();
            assertEquals(triangle(board, 1) ? "You lose." : "You win.", message);
            clickAll();
            assertArrayEquals(board, board());
        }
    }

    // The player takes the last grey edge, or the last that keeps
    // clear of a blue triangle when safe; after each move the computer
    // must add one red edge, closing a red triangle only when forced;
    // the first triangle ends the game.
    private String playOut(boolean safe) throws Exception {
        while (true) {
            int[][] before = board();
            // Prefer a grey edge that closes no blue triangle; if none is left, take any grey
            // edge.
            int[] move = lastGrey(before, safe ? 1 : 0);
            if (move == null) { move = lastGrey(before, 0); }
            click(move[0], move[1]);
            String message = gameOver();
            int[][] after = board();
            // The game-over message must appear exactly when some one-colour triangle is on the
            // board.
            assertEquals(triangle(after, 1) || triangle(after, 2), message != null);
            // before now shows the board after the player's move alone; the computer's reply is
            // only in after.
            before[move[0]][move[1]] = before[move[1]][move[0]] = 1;
            // If the player's own move closed a blue triangle, the game has ended and no reply is
            // expected.
            if (!triangle(before, 1)) {
                assertEquals(count(before, 2) + 1, count(after, 2));
                // A red triangle is allowed only if every grey edge left after the player's move
                // would close one.
                if (triangle(after, 2)) { assertEquals(null, lastGrey(before, 2)); }
            }
            if (message != null) { return message; }
        }
    }

    /**
     * Scans from pair 4-5 downward, so it returns the highest grey pair that passes. avoid 0
     * accepts any grey edge; otherwise edges closing a triangle of colour avoid are skipped.
     * Returns null when no pair passes. On an empty board it returns {4, 5}.
     */
    private int[] lastGrey(int[][] board, int avoid) {
        for (int i = 5; i >= 0; i--) {
            for (int j = 5; j > i; j--) {
                if (board[i][j] == 0 && (avoid == 0 || !closes(board, i, j, avoid))) {
                    return new int[] {i, j};
                }
            }
        }
        return null;
    }

    /**
     * Looks for a third corner k joined to both i and j in the colour. When k equals i or j it
     * reads the diagonal, which stays 0 and so never matches colour 1 or 2.
     */
    private boolean closes(int[][] board, int i, int j, int color) {
        for (int k = 0; k < 6; k++) {
            if (board[i][k] == color && board[j][k] == color) { return true; }
        }
        return false;
    }

    private boolean triangle(int[][] board, int color) {
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) {
                if (board[i][j] == color && closes(board, i, j, color)) { return true; }
            }
        }
        return false;
    }

    /**
     * Counts each unordered pair once, through j > i.
     */
    private int count(int[][] board, int color) {
        int n = 0;
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) {
                if (board[i][j] == color) { n++; }
            }
        }
        return n;
    }

    // What the player sees: the colour painted on each edge, as 0, 1, 2.
    private int[][] board() throws Exception {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        // invokeAndWait returns only after the paint has finished, so the pixels below are
        // complete.
        SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
        int[][] board = new int[6][6];
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) {
                Point p = spot(i, j);
                // A pixel matching none of COLORS stores -1, so that edge counts as no colour.
                board[i][j] = board[j][i] = COLORS.indexOf(new Color(image.getRGB(p.x, p.y)));
            }
        }
        return board;
    }

    private void clickAll() throws Exception {
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) { click(i, j); }
        }
    }

    private void click(int i, int j) throws Exception {
        board();
        Point p = spot(i, j);
        // A single MOUSE_CLICKED at the edge's spot. The empty invokeAndWait after it returns only
        // once the click queued ahead of it has been handled.
        SwingUtilities.invokeLater(() -> panel.dispatchEvent(new MouseEvent(
            panel, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false)));
        SwingUtilities.invokeAndWait(() -> {});
    }

    // The point of edge i-j farthest from every other edge.
    private Point spot(int i, int j) {
        Line2D.Double line = new Line2D.Double(corner(i), corner(j));
        Point best = null;
        double clearance = -1;
        // Samples t from 0.1 to just under 0.9 in steps of 0.02, keeping away from the corners
        // where edges meet. The clearance is each point's distance to the nearest other edge; the
        // point with the largest clearance wins. This keeps the sampled pixel off crossings such
        // as the centre.
        for (double t = 0.1; t < 0.9; t += 0.02) {
            Point p = new Point((int) Math.round(line.x1 + t * (line.x2 - line.x1)),
                                (int) Math.round(line.y1 + t * (line.y2 - line.y1)));
            double d = Double.MAX_VALUE;
            for (int k = 0; k < 6; k++) {
                for (int l = k + 1; l < 6; l++) {
                    // Skips the edge itself; callers pass i < j, matching this loop's order.
                    if (k != i || l != j) {
                        d = Math.min(d, new Line2D.Double(corner(k), corner(l)).ptSegDist(p));
                    }
                }
            }
            if (d > clearance) { clearance = d; best = p; }
        }
        return best;
    }

    /**
     * Corner i sits at angle i*60 degrees on a circle of radius r inside a 35-pixel margin. For a
     * 470x470 panel, r = 200, corner 0 is at (435, 235) and corner 3 at (35, 235).
     */
    private Point2D.Double corner(int i) {
        double r = (Math.min(panel.getWidth(), panel.getHeight()) - 70) / 2.0;
        return new Point2D.Double(35 + r + r * Math.cos(Math.PI * i / 3),
                                  35 + r + r * Math.sin(Math.PI * i / 3));
    }

    private JDialog openNewGame() throws Exception {
        AbstractButton button = find(frame, AbstractButton.class, "New Game");
        // invokeLater lets this thread go on to poll for the dialog even if showing it holds up
        // the click handler.
        SwingUtilities.invokeLater(button::doClick);
        return (JDialog) window(JDialog.class, "New Game");
    }

    /**
     * Clicks the named buttons in order within one event-thread task, for example a choice and
     * then Play.
     */
    private void press(JDialog dialog, String... buttons) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (String b : buttons) { find(dialog, AbstractButton.class, b).doClick(); }
        });
    }

    // The "Game Over" message on show, closed with its button; null if none.
    private String gameOver() throws Exception {
        JDialog dialog = showing(JDialog.class, "Game Over");
        if (dialog == null) { return null; }
        // The message must be a String; the first button found in the dialog is pressed to close
        // it.
        String message = (String) find(dialog, JOptionPane.class, null).getMessage();
        AbstractButton ok = find(dialog, AbstractButton.class, null);
        SwingUtilities.invokeAndWait(ok::doClick);
        return message;
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, then fails the test. fail
     * throws, so the null return only satisfies the compiler.
     */
    private Window window(Class<? extends Window> type, String title) throws Exception {
        for (int k = 0; k < 500; k++) {
            Window w = showing(type, title);
            if (w != null) { return w; }
            Thread.sleep(20);
        }
        fail("no window " + title);
        return null;
    }

    private <T extends Window> T showing(Class<T> type, String title) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing() && title.equals(title(w))) {
                return type.cast(w);
            }
        }
        return null;
    }

    private String title(Window w) {
        // Any window that is not a JFrame is cast to JDialog; showing() checks the JFrame or
        // JDialog type first, and && stops before this call on a mismatch.
        return w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle();
    }

    /**
     * Depth-first search through nested containers. It returns the first component of the type
     * whose text equals text, and a null text matches any. A component is tested before its
     * children.
     */
    private <T> T find(Container container, Class<T> type, String text) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(text(c)))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) { return found; }
            }
        }
        return null;
    }

    private String text(Component c) {
        if (c instanceof AbstractButton) { return ((AbstractButton) c).getText(); }
        // Components other than buttons and labels have no text here, so they match only a null
        // text.
        return c instanceof JLabel ? ((JLabel) c).getText() : null;
    }
}
