package pe.residents;

/**
 * View model of the resident list screen (fragment_resident_list), as its binding holds it.
 */
public interface ResidentListViewModel {
}
