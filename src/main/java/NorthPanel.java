/*
 * Shows a fixed title label at the top of the window, centred by a flow layout.
 */
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class NorthPanel extends JPanel {
    
    private static final long serialVersionUID = 0L;

    private Model model;

    private JLabel topLabel = new JLabel();

    public NorthPanel(Model model) {
        this.model = model;
        setLayout(new FlowLayout());
        add(new JLabel("SIM: The Game"));
    }
}
