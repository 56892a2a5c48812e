/*
 * Stand-in for the cell-scan callback of the Huawei location kit (R8 name oc.b_2), which Maven
 * Central does not serve; a gets the cells of one scan.
 */
package oc;

import java.util.List;

public interface b_2 {
    void a(List list);
}
