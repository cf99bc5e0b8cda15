package au.com.cytania.framework.core.beans.tabulate;

/**
 * A (row, sequence) pair used as a map key when data rows are renumbered.
 */
public class TabulatedSequenceBean {

    /**
     * Equality uses both fields, so changing either while the bean is a map key leaves its entry
     * unreachable.
     */
    private int row;
    private int sequence;

    public void setRow(int row) {
        this.row = row;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TabulatedSequenceBean)) {
            return false;
        }
        TabulatedSequenceBean other = (TabulatedSequenceBean) obj;
        return row == other.row && sequence == other.sequence;
    }

    @Override
    public int hashCode() {
        // Collisions are allowed. For example (1, 2) and (0, 33) both hash to 33, and equals tells
        // them apart.
        return 31 * row + sequence;
    }
}
