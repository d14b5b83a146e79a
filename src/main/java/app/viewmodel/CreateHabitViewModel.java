/*
 * Builds the list of cards shown when creating a habit. The constructor launches a coroutine in
 * this view model's own scope. That coroutine reads every category from the repository, maps each
 * one to an adapter item, puts two fixed new-category cards and a header placeholder in front, and
 * posts the result to categories. Two single-event LiveData fields, each pairing a value with an
 * int, are created empty for observers.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.challenge.ResultHolder;
import app.data.query.MultiTaskFunction;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import com.brivirel.productive.R;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.create_habit.CreateHabitBaseAdapter;
import com.brivirel.productive.ui.screens.create_habit.NewCategoryItem;
import com.brivirel.productive.ui.screens.create_habit.PlaceholderItem;
import com.brivirel.productive.ui.screens.new_habit.EditorPayload;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CreateHabitViewModel extends BaseCoroutineViewModel {
    /**
     * Source of the categories; getAllCategories on its result is read once, by the loading
     * coroutine.
     */
    public final ResultHolder categoryRepository;
    /**
     * Empty until the loading coroutine posts. The posted list holds the two new-category cards at
     * 0 and 1, the header placeholder at 2, and then the stored categories in repository order.
     */
    public final MutableLiveData<List<CreateHabitBaseAdapter<?>>> categories;
    public final SingleEventLiveData<Pair<EditorPayload, Integer>> editorPayloadEvent;
    public final SingleEventLiveData<Pair<ValidId, Integer>> validIdEvent;

    @DebugMetadata(c = "com.brivirel.productive.viewmodel.CreateHabitViewModel$1", f = "CreateHabitViewModel.kt", l = {}, m = "invokeSuspend")
    final class LoadCategoriesAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Application application;

        LoadCategoriesAction(Application application, Continuation continuation) {
            super(2, continuation);
            this.application = application;
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((LoadCategoriesAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        // Makes a fresh copy bound to the given completion; invoke runs that copy, not this
        // instance.
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new LoadCategoriesAction(application, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // The map runs over a lazy sequence, and toMutableList forces it, so every category is
            // converted here in one pass. An empty repository gives an empty list, which still
            // receives the three fixed items below.
            List mutableList = SequencesKt.toMutableList(SequencesKt.map(CollectionsKt.asSequence(CreateHabitViewModel.this.categoryRepository.result.getAllCategories()), new MultiTaskFunction(application, 8)));
            // The inserts go to 0, 1 and 2 in that order. Each pushes the categories right, so
            // with five stored categories the list ends up with eight items and the categories
            // start at index 3.
            mutableList.add(0, new NewCategoryItem("category_new_regular_id", R.drawable.ic_regular_category_card, R.string.category_card_regular_title));
            mutableList.add(1, new NewCategoryItem("category_new_one_task_id", R.drawable.ic_onetasks_category_card, R.string.category_card_onetask_title));
            mutableList.add(2, new PlaceholderItem("category_header_id"));
            // A read-only copy is published, so later changes to mutableList cannot reach
            // observers.
            List<CreateHabitBaseAdapter<?>> categoriesList = CollectionsKt.toList(mutableList);
            // The list is read from the database off the main thread, so it is posted.
            CreateHabitViewModel.this.categories.postValue(categoriesList);
            return Unit.INSTANCE;
        }
    }

    public CreateHabitViewModel(Application application, ResultHolder categoryRepository) {
        super(application);
        this.categoryRepository = categoryRepository;
        this.categories = new MutableLiveData<>();
        this.editorPayloadEvent = new SingleEventLiveData<>(false);
        this.validIdEvent = new SingleEventLiveData<>(false);
        LoadCategoriesAction loadCategories = new LoadCategoriesAction(application, null);
        // Default start in the view model's own scope, so loading begins while the constructor
        // runs and is tied to that scope's lifetime.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadCategories);
    }
}
