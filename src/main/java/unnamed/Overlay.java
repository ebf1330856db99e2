package unnamed;

/**
 * What a map overlay id stands for: the whole point overlay or one of its items.
 */
public interface Overlay {
	void show();

	void hide();
}
