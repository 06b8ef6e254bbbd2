/**
 * Builds the model and window, forwarding repaint and game-end calls to the window.
 */
public class Controller {
    
    private Model model = new Model(this);
    
    private View view = new View(this, model);

    public void repaint() {
        view.repaint();
    }

    public void end(int loser) {
        view.end(loser);
    }
}
