package com.dtk.lib_base.mvp;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

/**
 * 功能描述：页面生命周期信号
 * <p>
 * Signals the end of one page (a fragment's view or an activity); streams bound through it stop
 * there. A new life starts when the page is shown again.
 */
class PageLife {

    /**
     * A PublishProcessor keeps no past signal, so a stream bound after end() never sees it.
     * scope() checks ended for that case.
     */
    private PublishProcessor<Boolean> endSignal = PublishProcessor.create();
    private boolean ended = false;

    /**
     * 页面开始
     */
    void start() {
        ended = false;
    }

    /**
     * 页面结束：结束所有绑定的流
     */
    void end() {
        ended = true;
        endSignal.onNext(Boolean.TRUE);
    }

    <T> FlowableTransformer<T, T> bindToLife() {
        // takeUntil completes the stream, without error, on the first end signal.
        return upstream -> upstream.takeUntil(endSignal);
    }

    <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(this::scope);
    }

    private CompletableSource scope() {
        if (ended) {
            // A subscription made after the page ended is disposed at once.
            return Completable.complete();
        }
        // firstElement lets only the next end signal close the scope. Later start/end cycles don't
        // affect it.
        return endSignal.firstElement().ignoreElement();
    }
}
