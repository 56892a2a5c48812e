/*
 * Thin Java wrappers over Kotlin paging and lifecycle helpers.
 */
package paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import kotlinx.coroutines.CoroutineScope;

/** The paging library's LiveData caching, for Java callers. */
public final class PagingLiveDataUtil {
    private PagingLiveDataUtil() {
    }

    /**
     * The unchecked cast lets a raw LiveData through. The result caches pages in scope, so new
     * observers reuse them until the scope is cancelled.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LiveData cachedIn(LiveData liveData, CoroutineScope scope) {
        return PagingLiveData.cachedIn((LiveData<PagingData<Object>>) liveData, scope);
    }

    /**
     * This scope is cancelled when the ViewModel is cleared.
     */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
