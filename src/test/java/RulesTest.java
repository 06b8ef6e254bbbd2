/*
 * Checks the game rules on a six-corner Graph, using weights 1 and 2 as the two colours.
 * containsCycle(colour, 3) must hold only when three edges of that one colour form a triangle.
 * Opponent.play must answer with a colour-2 edge, first when no safe edge is left and then in
 * difficult mode.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    /**
     * Each triple is {start, end, colour}; unlisted pairs stay as Graph leaves them, which the
     * star test expects to read back as 0.
     */
    private Graph graph(int[][] edges) {
        Graph graph = new Graph(6);
        for (int[] e : edges) { graph.set(e[0], e[1], e[2]); }
        return graph;
    }

    @Test
    public void onlyATriangleOfOneColourCounts() {
        Graph triangle = graph(new int[][] {{0, 1, 1}, {1, 2, 1}, {0, 2, 1}});
        assertTrue(triangle.containsCycle(1, 3));
        assertFalse(triangle.containsCycle(2, 3));
        // Three red edges in a path, or four blue edges in a closed loop, have no triangle, so
        // neither counts.
        assertFalse(graph(new int[][] {{0, 1, 2}, {1, 2, 2}, {2, 3, 2}}).containsCycle(2, 3));
        assertFalse(graph(new int[][] {{0, 1, 1}, {1, 2, 1}, {2, 3, 1}, {0, 3, 1}}).containsCycle(1, 3));
        // The triangle closes only with mixed colours, so neither colour may report it.
        Graph mixed = graph(new int[][] {{0, 1, 1}, {1, 2, 1}, {0, 2, 2}});
        assertFalse(mixed.containsCycle(1, 3));
        assertFalse(mixed.containsCycle(2, 3));
    }

    @Test
    public void computerTakesAGreyEdgeWhenEveryOneClosesARedTriangle() {
        // Every red edge meets corner 0, so each free pair k-l among corners 1 to 5 closes red
        // triangle 0-k-l; the computer must still take one.
        Graph star = graph(new int[][] {{0, 1, 2}, {0, 2, 2}, {0, 3, 2}, {0, 4, 2}, {0, 5, 2}});
        Edge edge = new Opponent(star, 2).play(false);
        assertEquals(2, edge.weight());
        assertEquals(0, star.get(edge.start(), edge.end()));
        star.set(edge.start(), edge.end(), edge.weight());
        assertTrue(star.containsCycle(2, 3));
    }

    @Test
    public void difficultComputerLeavesThePlayerTheFewestSafeMoves() {
        Graph position = graph(new int[][] {{0, 1, 1}, {0, 2, 1}, {1, 5, 1}, {2, 3, 1}, {3, 5, 1},
                                            {0, 4, 2}, {1, 3, 2}, {2, 4, 2}, {3, 4, 2}});
        Edge edge = new Opponent(position, 2).play(true);
        // Joined as a string so that a failure shows both ends; start must be 4 and end 5, in that
        // order.
        assertEquals("4-5", edge.start() + "-" + edge.end());
        assertEquals(2, edge.weight());
    }
}
