/*
 * Main window holding the circle of edges in the centre, a title on top and a New Game button
 * below. The button opens the new-game dialog, which blocks until it is closed, and then repaints
 * the board. end shows a message once the model reports which side lost.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class View extends JFrame implements ActionListener {
    
    private static final long serialVersionUID = 0L;

    private JPanel southPanel = new JPanel();

    private JButton newGameButton = new JButton("New Game");

    private Controller controller;

    private Model model;

    private CandyPanel candyPanel;

    private NorthPanel northPanel;
    
    public View(Controller controller, Model model) {

        super("SIM: The Game");

        this.controller = controller;

        this.model = model;

        candyPanel = new CandyPanel(model);

        northPanel = new NorthPanel(model);

        add(candyPanel, "Center");
        add(northPanel, "North");
        add(southPanel, "South");

        southPanel.setLayout(new FlowLayout());

        southPanel.add(newGameButton);

        newGameButton.addActionListener(this);
        
        pack();
        setLocationRelativeTo(null);
        // Closing this window exits the whole program.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    private void newGame() {

        new NewGameDialog(this, model);

        // The dialog is modal, so this repaint runs only after it closes and shows the new graph.
        candyPanel.repaint();
    }

    public void end(int loser) {

        String message;

        // Weight 1 is the user's colour, so any other loser value reports a win.
        if (loser == 1) {
            message = "You lose.";
        } else {
            message = "You win.";
        }
        
        JOptionPane.showMessageDialog(this, message, "Game Over",
                                      JOptionPane.PLAIN_MESSAGE);   
    }
    
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == newGameButton)
            newGame();
    }
}
