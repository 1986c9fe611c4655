package unnamed;

import java.util.Arrays;

/**
 * The variables of one EquationRow with their coefficients, in insertion order. A variable appears
 * at most once, and a coefficient of 0 removes it.
 */
public class VariableTable {

	private static final float EPSILON = 0.001f;

	private final LinearSystem system;
	private SolverVariable[] variables = new SolverVariable[8];
	private float[] values = new float[8];
	int count = 0;

	public VariableTable(EquationRow row, LinearSystem system) {
		this.system = system;
		system.rows.add(row);
	}

	private int indexOf(SolverVariable variable) {
		for (int i = 0; i < count; i++) {
			if (variables[i] == variable) {
				return i;
			}
		}
		return -1;
	}

	private void removeAt(int index) {
		count--;
		System.arraycopy(variables, index + 1, variables, index, count - index);
		System.arraycopy(values, index + 1, values, index, count - index);
		variables[count] = null;
	}

	/**
	 * Sets the coefficient of the variable, replacing any earlier one.
	 */
	public void put(SolverVariable variable, float value) {
		int index = indexOf(variable);
		if (value == 0) {
			if (index != -1) {
				removeAt(index);
			}
			return;
		}
		if (index == -1) {
			if (count == variables.length) {
				variables = Arrays.copyOf(variables, count * 2);
				values = Arrays.copyOf(values, count * 2);
			}
			index = count++;
			variables[index] = variable;
		}
		values[index] = value;
	}

	/**
	 * Adds to the coefficient of the variable; a sum within EPSILON of 0 removes it.
	 */
	private void add(SolverVariable variable, float value) {
		int index = indexOf(variable);
		float sum = (index == -1 ? 0 : values[index]) + value;
		put(variable, Math.abs(sum) < EPSILON ? 0 : sum);
	}

	/**
	 * Returns the coefficient of the variable (0 if the row does not hold it) and takes the variable
	 * out of the row. EquationRow gets a new pivot this way: the pivot then stands alone on the left
	 * side, and an old pivot goes back in through put.
	 */
	public float get(SolverVariable variable) {
		int index = indexOf(variable);
		if (index == -1) {
			return 0;
		}
		float value = values[index];
		removeAt(index);
		return value;
	}

	public SolverVariable getVariable(int index) {
		return variables[index];
	}

	public float getVariableValue(int index) {
		return values[index];
	}

	public boolean contains(SolverVariable variable) {
		return indexOf(variable) != -1;
	}

	public void divideByAmount(float amount) {
		for (int i = 0; i < count; i++) {
			values[i] /= amount;
		}
	}

	public void invert() {
		for (int i = 0; i < count; i++) {
			values[i] *= -1;
		}
	}

	public void clear() {
		Arrays.fill(variables, 0, count, null);
		count = 0;
	}

	/**
	 * Picks the variable to become the row's pivot: an unrestricted variable, one with a negative
	 * coefficient first, otherwise the first restricted variable with a negative coefficient. Returns
	 * null when there is none.
	 */
	public SolverVariable pickPivotCandidate() {
		SolverVariable unrestricted = null;
		SolverVariable restricted = null;
		for (int i = 0; i < count; i++) {
			SolverVariable variable = variables[i];
			if (variable.type == SolverVariable.VariableType.UNRESTRICTED) {
				if (values[i] < 0) {
					return variable;
				}
				if (unrestricted == null) {
					unrestricted = variable;
				}
			} else if (values[i] < 0 && restricted == null) {
				restricted = variable;
			}
		}
		return unrestricted != null ? unrestricted : restricted;
	}

	/**
	 * Takes the row out of the linear system it was created for.
	 */
	public void removeFromSystem(EquationRow row) {
		system.rows.remove(row);
	}

	/**
	 * Substitutes the definition of the other row's pivot into self: each occurrence of that pivot
	 * is replaced by the other row's constant and terms, scaled by the pivot's coefficient here.
	 */
	public void mergeRow(EquationRow self, EquationRow definition) {
		float amount = get(definition.pivotVariable);
		if (amount == 0) {
			return;
		}
		VariableTable other = definition.variables;
		for (int i = 0; i < other.count; i++) {
			add(other.variables[i], other.values[i] * amount);
		}
		self.constant += definition.constant * amount;
	}
}
