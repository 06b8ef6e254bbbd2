/**
 * Holds one edge of the board: two corner indices and a weight that other code reads as the edge's
 * colour. The second constructor keeps the corners and swaps the weight.
 */
public class Edge {

    private int start;

    private int end;

    private int weight;

    public Edge(int start, int end, int weight) {
        this.start = start;
        this.end = end;
        this.weight = weight;
    }

    public Edge(Edge edge, int weight) {
        this(edge.start(), edge.end(), weight);
    }

    public int start() { return start; }

    public int end() { return end; }

    public int weight() { return weight; }
}
