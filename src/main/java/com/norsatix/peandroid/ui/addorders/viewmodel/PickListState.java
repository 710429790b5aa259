package com.norsatix.peandroid.ui.addorders.viewmodel;

import com.norsatix.peandroid.util.BasePickListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.calnovan.CollectionUtils;

/**
 * State for one pick list. selectedIds are the offered items, and selectedId is an extra item from
 * pickNames that is shown in front of them when it is not among them.
 */
class PickListState
{

  private final Map<Integer, String> pickNames;
  private final Map<Integer, String> fallbackNames;
  private final List<Integer> selectedIds;

  private Integer selectedId;
  private boolean initial;
  private boolean loaded;

  public PickListState(Map<Integer, String> pickNames, List<Integer> selectedIds, Integer selectedId)
  {
    this(pickNames, null, selectedIds, selectedId);
  }

  public PickListState(Map<Integer, String> pickNames, Map<Integer, String> fallbackNames, List<Integer> selectedIds, Integer selectedId)
  {
    // Null arguments become empty collections, so later lookups need no null checks.
    this.pickNames = pickNames == null ? new HashMap<>() : pickNames;
    this.fallbackNames = fallbackNames == null ? new HashMap<>() : fallbackNames;
    this.selectedIds = selectedIds == null ? new ArrayList<>() : selectedIds;
    this.selectedId = selectedId;

    initial = true;
    loaded = false;
  }

  public List<BasePickListItem> buildItems(Integer idToSelect)
  {
    List<BasePickListItem> result = new ArrayList<>();
    if(CollectionUtils.isMapNotEmpty(pickNames))
    {
      // Items follow the order of selectedIds. Ids missing from pickNames are skipped even when
      // fallbackNames has them.
      for(Integer id : selectedIds)
      {
        if(pickNames.containsKey(id))
        {
          // first look in fallbackNames since it takes priority
          Map<Integer, String> names = fallbackNames.containsKey(id) ? fallbackNames : pickNames;
          String name = names.get(id);
          result.add(new BasePickListItem(id, name));
        }
      }

      if(selectedIds.contains(idToSelect))
      {
        if(!initial)
        { // user selected one of the avail item, so selectedId at this point is not need it anymore.
          selectedId = null;
        }
      }
      else
      {
        // An id outside selectedIds, including null, replaces selectedId.
        selectedId = idToSelect;
      }

      // since selectedId only in pickNames not selected Ids, we'll append it as well
      if(selectedId != null && !selectedIds.contains(selectedId) && pickNames.containsKey(selectedId))
      {
        // For example, with selectedIds [1, 2], pickNames {1, 2, 5} and idToSelect 5, the items
        // are [5, 1, 2].
        result.add(0, new BasePickListItem(selectedId, pickNames.get(selectedId)));
      }
    }

    // Set even when pickNames is empty and no items were built.
    loaded = true;
    initial = false;

    return result;
  }

  public boolean needsRefresh(Integer idToSelect)
  {
    // A null idToSelect always asks for a refresh.
    return idToSelect == null
        // idToSelect "is not" selectedId or one of selectedIds
        || (!idToSelect.equals(selectedId) && !selectedIds.contains(idToSelect))
        // user selected element now exists on selectedIds, while the extra item is still shown
        || (selectedId != null && !selectedIds.contains(selectedId) && selectedIds.contains(idToSelect) && !initial)
        // data has not been loaded yet
        || !loaded;
  }

}
