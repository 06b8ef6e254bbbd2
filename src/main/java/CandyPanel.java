/*
 * Draws the six-vertex game graph as coloured strokes between points spaced evenly on a circle,
 * and turns mouse clicks back into edges for the model. On each paint it asks the model for all
 * edges, strokes every one in the colour of its weight and records each stroked outline in a map.
 * A click then looks up the recorded outline that holds the point and passes that edge to
 * Model.click, so clicks only have an effect after at least one paint has filled the map.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JPanel;

public class CandyPanel extends JPanel implements MouseListener {
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Margin in pixels kept between the circle and the panel's shorter side.
     */
    private double offset = 35;

    /**
     * Indexed by edge weight: 0 is a free edge (gray), 1 the user (blue), 2 the opponent (red).
     */
    private Color[] color = {Color.GRAY, Color.BLUE, Color.RED};

    private Model model;

    /**
     * Cleared and refilled on every paint so the hit areas always match the last drawn layout.
     */
    private HashMap<Area, Edge> areas = new HashMap<Area, Edge>();

    /**
     * A sixth of a full turn per vertex index, e.g. index 1 gives π/3; screen y grows downward, so
     * vertices run clockwise.
     */
    private Double angle(int index) {
        return Math.PI * 2 * index / 6;
    }

    private double getCenter() {
        return offset + getRadius();
    }

    private double getRadius() {
        return getRadius(0);
    }

    private double getRadius(double more) {
        return more + getDiameter() / 2;
    }

    private double getDiameter() {
        // Uses the shorter side so the circle fits; e.g. a 600×600 panel gives diameter 530,
        // radius 265 and centre 300, putting vertex 0 at (565, 300).
        return Math.min(getWidth(), getHeight()) - offset * 2;
    }
    
    private double getX(double angle) {
        return getX(angle, getRadius());
    }

    private double getY(double angle) {
        return getY(angle, getRadius());
    }

    private double getX(double angle, double radius) {
        return getXorY(angle, radius, false);
    }

    private double getY(double angle, double radius) {
        return getXorY(angle, radius, true);
    }

    private double getXorY(double angle, double radius, boolean y) {
        if (y) { angle = Math.sin(angle); }
        else { angle = Math.cos(angle); }
        return getCenter() + radius * angle;
    }

    private Point2D.Double spawnPoint(Double angle, Double radius) {
        return new Point2D.Double(
            getX(angle, radius), getY(angle, radius));
    }

    private Point2D.Double spawnPoint(Double angle) {
        return spawnPoint(angle, getRadius());
    }

    private Line2D.Double spawnLine(Edge edge) {
        Point2D.Double start = spawnPoint(angle(edge.start()));
        Point2D.Double end = spawnPoint(angle(edge.end()));
        return new Line2D.Double(start, end);
    }
    
    public void mouseClicked(MouseEvent me) {

        Point p = me.getPoint();

        Iterator<Area> i = areas.keySet().iterator();

        while (i.hasNext()) {
            Area area = i.next();
            // HashMap iteration order is not defined, so where two strokes overlap, which edge
            // receives the click does not follow drawing order.
            if (area.contains(p)) {
                model.click(areas.get(area));
                break;
            }
        }
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}

    
    @Override
    public void paintComponent(Graphics g) {
        
        super.paintComponent(g);
        
        Graphics2D g2d = (Graphics2D)g;
        
        areas.clear();
        
        // Width 10 gives each line a thick outline that serves both as the drawn shape and as the
        // click target.
        BasicStroke bs = new BasicStroke(10f);
        
        Stack<Edge> edges = model.exportEdges();
                
        while (!edges.isEmpty()) {
            Edge edge = edges.pop();
            g2d.setPaint(color[edge.weight()]);
            Area area = new Area(bs.createStrokedShape(spawnLine(edge)));
            g2d.fill(area);
            areas.put(area, edge);
        }
    }

    public CandyPanel(Model model) {
        this(model, 600);
    }
    
    public CandyPanel(Model model, int size) {
        this.model = model;
        setPreferredSize(new Dimension(size, size));
        addMouseListener(this);
    }
}
