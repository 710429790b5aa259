package pe.talnolix;

import java.util.List;

/**
 * Interface for providing fields
 */
public interface FieldsProvider {
    List<String> getFields();
}
