/*
 * Asks the user, in a modal dialog, who moves first and how hard the computer should play, then
 * starts a game on the model. Radio buttons in two groups update two flags as they are clicked,
 * and Play hands both flags to Model.spawnGame before hiding the dialog; Cancel only hides it. The
 * dialog is built, wired and shown in the constructor, which blocks until the dialog is hidden.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NewGameDialog extends JDialog implements ActionListener {
    
    private static final long serialVersionUID = 0L;
    private JRadioButton go2ndButton = new JRadioButton("Go second");
    private JRadioButton go1stButton = new JRadioButton("Go first");
    private JRadioButton easyButton = new JRadioButton("Easy");
    private JRadioButton hardButton = new JRadioButton("Difficult");
    private JButton playButton = new JButton("Play");
    private JButton cancelButton = new JButton("Cancel");
    /**
     * These defaults must match the preselected Go second and Easy buttons, since a flag changes
     * only when its button fires an action.
     */
    private boolean userFirst = false;
    private boolean difficult = false;
    private Model model;
    
    private JPanel spawnPanelNorth() {
        JPanel panel = new JPanel();
        panel.add(new JLabel("Choose starting position and difficulty"));
        return panel;
    }
    
    private JPanel spawnPanelCenter() {
        
        // Each group allows one selected button at a time, so choosing one option deselects the
        // other in its pair.
        ButtonGroup whoFirst = new ButtonGroup();
        ButtonGroup hardness = new ButtonGroup();
        
        // setSelected fires no action event, and listeners are attached only later in the
        // constructor, so preselection leaves the flags untouched.
        go2ndButton.setSelected(true);
        whoFirst.add(go2ndButton);
        whoFirst.add(go1stButton);
        
        easyButton.setSelected(true);
        hardness.add(easyButton);
        hardness.add(hardButton);
        
        JPanel panel = new JPanel();
        panel.add(go2ndButton);
        panel.add(go1stButton);
        panel.add(easyButton);
        panel.add(hardButton);
        
        return panel;
    }
    
    private JPanel spawnPanelSouth() {
        JPanel panel = new JPanel();
        panel.add(playButton);
        panel.add(cancelButton);
        return panel;
    }
    
    private JPanel spawnPanelMain() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(spawnPanelNorth(), "North");
        panel.add(spawnPanelCenter(), "Center");
        panel.add(spawnPanelSouth(), "South");
        return panel;
    }

    private void easy() {
        
    }
    
    private void hard() {
        
    }
    
    private void play() {
    
    }
    
    private void cancel() {
        
    
    }
    
    public void actionPerformed(ActionEvent ae) {
        
        Object o = ae.getSource();
        
        if (o == go2ndButton) {
            userFirst = false;
        }
        
        if (o == go1stButton) {
            userFirst = true;
        }
        
        if (o == easyButton) {
            difficult = false;
        }
        
        if (o == hardButton) {
            difficult = true;
        }
        
        // Starting a game replaces the model's graph; if the computer moves first, its opening
        // edge is placed before the dialog closes.
        if (o == playButton) {
            model.spawnGame(userFirst, difficult);
            setVisible(false);
        }
        
        if (o == cancelButton) {
            setVisible(false);
        }
    }
    
    public NewGameDialog(JFrame parent, Model model) {
        
        super(parent, true);
        
        this.model = model;

        setTitle("New Game");
        
        // Builds the panels from the button fields created at field initialisation, so the same
        // instances receive the listeners below.
        getContentPane().add(spawnPanelMain());
        
        go2ndButton.addActionListener(this);
        go1stButton.addActionListener(this);
        easyButton.addActionListener(this);
        hardButton.addActionListener(this);
        playButton.addActionListener(this);
        cancelButton.addActionListener(this);
        
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }
}
