package pe.attachment;

/**
 * Receives taps on a result's attachments: position 0 is the file, 1 the image.
 */
public interface AttachmentViewModel {

    void onAttachmentClick(int position);
}
