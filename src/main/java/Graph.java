/*
 * Stores an undirected weighted graph as a symmetric size×size matrix of ints, where 0 means no
 * edge and other values tag the owner of an edge. Public set and get act only on pairs with i < j,
 * and the private two-way write keeps both halves of the matrix equal. Edges can be listed as a
 * stack, copied through the matrix export, and checked for a closed walk of a given length among
 * edges of one weight by repeated matrix multiplication.
 */
import java.util.Stack;

public class Graph {
    
    private int size;
    
    private int[][] MATRIX;

    private boolean debugging = false;
    
    private void debug(String message) {
        if (debugging) {
            System.out.println(message);
        }
    }
    
    private void access(int i, int j, int w) {
        MATRIX[i][j] = w;
        MATRIX[j][i] = w;
    }
    
    private int access(int i, int j) {
        return MATRIX[i][j] == MATRIX[j][i] ? MATRIX[i][j] : null;
    }

    private void init() {
        MATRIX = new int[size][size];
        for (int i=0; i<size; i++) {
            for (int j=0; j<size; j++) {
                MATRIX[i][j] = 0;
            }
        }
    }

    private boolean valid(int i, int j) {
        // Only the upper triangle counts as a valid pair, so no vertex can get a self-loop and the
        // diagonal stays zero.
        return 0 <= i && i < j && j < size;
    }
    
    private int validated(int i, int j) {
        return valid(i, j) ? access(i, j) : null;
    }

    private void validated(int i, int j, int w) {
        if (valid(i, j)) {
            access(i, j, w);
        }
    }

    public int size() {
        return size;
    }

    public int get(int i, int j) {
        return validated(i, j);
    }

    public void set(int i, int j, int w) {
        validated(i, j, w);
    }

    /**
     * With select false the matrix is copied whole; with select true only entries equal to value
     * survive and every other cell becomes 0.
     */
    private int[][] exportMatrix(int value, boolean select) {
        
        int[][] export = new int[size][size];
        
        for (int i=0; i<size; i++) {
            for (int j=0; j<size; j++) {
                if (!select) {
                    export[i][j] = MATRIX[i][j];
                }
                else if (MATRIX[i][j] == value) {
                    export[i][j] = MATRIX[i][j];
                }
                else {
                    export[i][j] = 0;
                }
            }
        }
        
        return export;
    }

    public int[][] exportMatrix() {
        return exportMatrix(0, false);
    }

    public int[][] exportMatrix(int value) {
        return exportMatrix(value, true);
    }

    /**
     * For size 6 this yields 15 edges pushed in order (0,1), (0,2) … (4,5), so popping returns
     * them last pair first; each edge carries its current weight.
     */
    public Stack<Edge> exportEdges() {
        
        Stack<Edge> allEdges = new Stack<Edge>();
        
        for (int i=0; i<size-1; i++) {
            for (int j=i+1; j<size; j++) {
                allEdges.add(new Edge(i, j, access(i, j)));
            }
        }
        
        return allEdges;
    }

    private int[][] multiply(int[][] A, int[][] B) {
        
        if (A[0].length != B.length) { return null; }
        
        int I = A.length;
        int J = B[0].length;
        int K = A[0].length;
        
        int[][] product = new int[I][J];
        
        for (int i=0; i<I; i++) {
            for (int j=0; j<J; j++) {
                for (int k=0; k<K; k++) {
                    product[i][j] += A[i][k] * B[k][j];
                }
            }
        }
        
        return product;
    }
    
    public boolean containsCycle(int value, int length) {

        // Kept entries equal value rather than 1, which scales every product but keeps zero and
        // non-zero cells apart.
        int[][] base = exportMatrix(value);
        int[][] result = exportMatrix(value);
        
        // Runs length−1 products to reach the length-th power; with no self-loops a closed walk of
        // 3 is a triangle, e.g. weight-1 edges 0-1, 1-2, 0-2 give a cubed diagonal of 2 at vertex
        // 0.
        while (--length > 0) {
            result = multiply(base, result);
        }
        
        for (int i=0; i<result.length; i++) {
            if (result[i][i] > 0) {
                return true;
            }
        }
        
        return false;
    }
    
    public Graph(int N) {
        debug("Graph default constructor invoked");
        size = N; init();
    }
    
    public Graph(Graph graph) {
        debug("Graph copy constructor invoked");
        size = graph.size();
        MATRIX = graph.exportMatrix();
    }
}
