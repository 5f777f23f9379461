// Stand-in for the host application's Swing kit: the application's look and feel, over Swing's own.
package tek.swing.plaf;

import java.awt.Color;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class PhoenixLookAndFeel extends MetalLookAndFeel {
    public static Color PHX_MED_BLUE = new Color(0x4a, 0x6f, 0xa5);

    public String getName() {
        return "Phoenix";
    }
}
