/**
 * Pairs a text with an angle, both set once and read back unchanged.
 */
public class CircleLabel {

    private String text;

    private Double angle;

    public CircleLabel(String text, Double angle) {
        this.text = text;
        this.angle = angle;
    }

    public String text() { return text; }

    public Double angle() { return angle; }
}
