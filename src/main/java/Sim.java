/*
 * Starts the program on the Swing event thread: applies the first installed look and feel,
 * printing a message if that fails, then creates the Controller, which builds the model and
 * window.
 */
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Sim {

    private static void createAndShowGUI() {

        UIManager.LookAndFeelInfo[] lnf
            = UIManager.getInstalledLookAndFeels();
        
        try {
            UIManager.setLookAndFeel(lnf[0].getClassName());
        }
        
        catch (Exception e) {
            System.out.println("Sucks! Can't set LookAndFeel!");
        }

        new Controller();
    }
    
    public static void main(String[] args) {
        
        SwingUtilities.invokeLater(new Runnable() {
            
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
