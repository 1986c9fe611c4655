package unnamed;

/**
 * A variable of the linear system. Any variable but an unrestricted one must stay non-negative.
 */
public class SolverVariable {

	public enum VariableType {
		UNRESTRICTED,
		SLACK
	}

	String name;
	VariableType type;
	float value;

	public SolverVariable(String name, VariableType type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public String toString() {
		return name;
	}
}
