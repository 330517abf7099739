package unnamed;

/** Marks a value map for an enum of the protobuf messages. */
public interface TypeAdapter<T> {
}
