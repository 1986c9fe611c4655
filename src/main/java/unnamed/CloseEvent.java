package unnamed;

/**
 * Posted to close the category drawer.
 */
public class CloseEvent {
}
