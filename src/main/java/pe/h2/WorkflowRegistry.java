package pe.h2;

import com.norsatix.peandroid.ui.Workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Things you register with this class should IMPLEMENT equals() for them to work properly.
 * Otherwise you'll probably end up with duplicate workflows still registered.
 */
public class WorkflowRegistry {

  /**
   * enter appends even when an equal workflow is already present; exit drops only the first equal
   * entry.
   */
  private final List<Workflow> workflows = new ArrayList<>();

  public boolean containsWorkflow(Workflow workflow) {
    return workflows.contains(workflow);
  }

  public void exit(Workflow workflow) {
    workflows.remove(workflow);
  }

  public void enter(Workflow workflow) {
    workflows.add(workflow);
  }
}
