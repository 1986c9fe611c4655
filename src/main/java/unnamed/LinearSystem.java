package unnamed;

import java.util.ArrayList;

/**
 * The rows of a linear system. A row joins the system it is created for and leaves it through
 * EquationRow.removeFromSystem().
 */
public class LinearSystem {

	final ArrayList<EquationRow> rows = new ArrayList<>();
}
