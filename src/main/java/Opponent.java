/*
 * Chooses the computer's move in the triangle-avoiding game. On construction it takes a graph and
 * its own weight, lists the free edges, and keeps those that, coloured in its weight, would not
 * close a triangle of that weight. play picks a random legal edge on easy; on hard it tries each
 * legal edge on a copy of the graph and keeps the one leaving the other side the fewest legal
 * replies, counted by a fresh Opponent for that side.
 */
import java.util.Random;
import java.util.Stack;

public class Opponent {
    
    private Random rand = new Random();
    
    private int myValue;
    
    private Graph myGraph;
    
    private Stack<Edge> freeEdges;
    
    private Stack<Edge> legalEdges;
    
    // true when the move would close a triangle in the mover's colour
    private boolean losingMove(Edge edge) {
        // Works on a copy so trial moves never alter the graph being analysed.
        Graph copy = new Graph(myGraph);
        copy.set(edge.start(), edge.end(), edge.weight());
        return copy.containsCycle(edge.weight(), 3);
    }
    
    private Stack<Edge> exportEdges() {
        return myGraph.exportEdges();
    }
    
    private Stack<Edge> exportEdges(int weight) {

        Stack<Edge> allEdges = exportEdges();
        Stack<Edge> someEdges = new Stack<Edge>();

        while (!allEdges.isEmpty()) {
            Edge edge = allEdges.pop();
            if (edge.weight() == weight) {
                someEdges.add(edge);
            }
        }
        
        return someEdges;
    }
    
    private Stack<Edge> getFreeEdges() {
        return exportEdges(0);
    }
    
    private Stack<Edge> getLegalEdges(Stack<Edge> list) {

        if (list == null) { return null; }
        
        Stack<Edge> legal = new Stack<Edge>();
        
        while (!list.isEmpty()) {

            // Free edges come out with weight 0, so each is rebuilt with this side's weight before
            // the test.
            Edge edge = new Edge(list.pop(), myValue);

            if (!losingMove(edge)) {
                legal.add(edge);
            }
        }
        
        return legal;
    }
    
    private Stack<Edge> getLegalEdges() {
        return getLegalEdges(getFreeEdges());
    }

    private int notMe() {
        return myValue == 2 ? 1 : 2;
    }
    
    public int getLegalSize() {
        return legalEdges.size();
    }

    private Edge getBestEdge() {
        
        // A board with one more edge coloured has at most 14 free edges, so the first candidate
        // always beats this starting score.
        int score = 15;
        
        Stack<Edge> legal = getLegalEdges();
        
        Edge bestEdge = legal.peek();
        
        while (!legal.isEmpty()) {
            
            Edge edge = legal.pop();
            Graph test = new Graph(myGraph);
            
            test.set(edge.start(), edge.end(), edge.weight());
            
            Opponent otherGuy = new Opponent(test, notMe());
            
            // The strict comparison keeps the first edge popped among equal scores.
            if (otherGuy.getLegalSize() < score) {
                bestEdge = edge;
                score = otherGuy.getLegalSize();
            }
        }
        
        return bestEdge;
    }
    
    private Edge random(Stack<Edge> stack) {
        return stack.get(rand.nextInt(stack.size()));
    }
    
    public Edge play(boolean hard) {
        
        if (legalEdges.isEmpty()) {
            // Free edges still carry weight 0, so the chosen one is given this side's weight; with
            // no legal edge left, this move closes a triangle and loses.
            return new Edge(random(freeEdges), myValue);
        }
        
        if (!hard) {
            return random(legalEdges);
        }
        
        return getBestEdge();
    }
    
    public Opponent(Graph myGraph, int myValue) {
        this.myGraph = myGraph;
        this.myValue = myValue;
        freeEdges = getFreeEdges();
        legalEdges = getLegalEdges();
    }

    public Opponent(Edge edge) {
        
    }
}
