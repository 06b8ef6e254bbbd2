/*
 * Holds the live game: a six-vertex graph, whether a game is running, and the difficulty. A user
 * click colours a free edge with weight 1; if that closes a weight-1 triangle the user loses,
 * otherwise an Opponent working on a copy of the graph answers with a weight-2 edge, which may end
 * the game with the computer as loser. Every write repaints through the controller.
 */
import java.util.Stack;

public class Model {

    private Graph graph = new Graph(6);
    
    private Controller controller;

    private boolean gameOn = false;

    private boolean hard = false;
    
    private void end(int loser) {
        gameOn = false;
        controller.end(loser);
    }
    
    private int get(Edge edge) {
        return graph.get(edge.start(), edge.end());
    }
    
    private void set(Edge edge) {
        graph.set(edge.start(), edge.end(), edge.weight());
        controller.repaint();
    }
    
    private boolean triangle(int value) {
        return graph.containsCycle(value, 3);
    }

    private Graph exportGraph() {
        return new Graph(graph);
    }

    public Stack<Edge> exportEdges() {
        return graph.exportEdges();
    }

    public void click(Edge clicked) {

        // Clicks on already coloured edges, and clicks after a game has ended, do nothing.
        if (gameOn && get(clicked) == 0) {

            set(new Edge(clicked, 1));

            if (triangle(1)) {
                end(1);
            } else {

                set(new Opponent(exportGraph(), 2).play(hard));

                if (triangle(2)) { end(2); }
            }
        }
    }

    public void spawnGame(boolean userFirst, boolean hard) {
        graph = new Graph(6);
        gameOn = true;
        this.hard = hard;
        if (!userFirst) {
            set(new Opponent(exportGraph(), 2).play(hard));
        }
    }

    public Model(Controller controller) {
        this.controller = controller;
    }
}
