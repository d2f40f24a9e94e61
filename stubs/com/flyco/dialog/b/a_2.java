// Stand-in for the shrunk FlycoDialog button listener (library not served): a() runs when its dialog button is clicked.
package com.flyco.dialog.b;

public interface a_2 {
    void a();
}
