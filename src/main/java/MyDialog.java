/*
 * Shows a modal dialog asking for a new modulus and multiplier as text, with Okay and Cancel
 * buttons and a message label on top. Okay reads both fields as arbitrary-size integers; Cancel
 * hides the dialog. The constructor lays out the panels, centres the dialog on its parent and
 * shows it, and because the dialog is modal that call returns only after the dialog is hidden.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MyDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 0L;

    private JPanel myPanel = new JPanel();
    private JPanel northPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    private JPanel southPanel = new JPanel();
        
    private JLabel modPrompt = new JLabel("New modulus");
    private JLabel mulPrompt = new JLabel("New multiplier");
        
    private JTextField modField = new JTextField(10);
    private JTextField mulField = new JTextField(10);
        
    private JButton okayButton = new JButton("Okay");
    private JButton cancelButton = new JButton("Cancel");
        
    private JLabel message = new JLabel("Choose new numbers");

    private Model model;

    public MyDialog(JFrame parent, Model model, String title) {
            
        // Passing true makes the dialog modal, blocking input to the parent window while it is
        // shown.
        super(parent, true);

        this.model = model;

        setTitle(title);

        getContentPane().add(myPanel);
            
        myPanel.setLayout(new BorderLayout());
        myPanel.add(northPanel, "North");
        myPanel.add(centerPanel, "Center");
        myPanel.add(southPanel, "South");

        northPanel.add(message);

        centerPanel.add(modPrompt);
        centerPanel.add(modField);
        centerPanel.add(mulPrompt);
        centerPanel.add(mulField);
            
        southPanel.add(okayButton);
        southPanel.add(cancelButton);
            
        okayButton.addActionListener(this);
        cancelButton.addActionListener(this);

        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /**
     * Replaces the text of the top message label and repaints the dialog.
     */
    private void error(String s) {
        message.setText(s); repaint();
    }
        
    public void actionPerformed(ActionEvent ae) {

        if (okayButton == ae.getSource()) {
            BigInteger M = getInputFrom(modField);
            BigInteger N = getInputFrom(mulField);
        }

        if (cancelButton == ae.getSource()) {
            setVisible(false);
        }
    }
        
    private BigInteger getInputFrom(JTextField field) {
        try {
            // Any text that is not a plain base-10 integer, including an empty field or
            // surrounding spaces, makes this constructor throw, and the method then returns null.
            BigInteger n = new BigInteger(field.getText());
            return n;
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
}
