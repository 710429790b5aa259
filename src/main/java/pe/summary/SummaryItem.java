package pe.summary;

/**
 * A row with an image and a title.
 */
public interface SummaryItem {

    String getImageUrl();

    String getTitle();
}
