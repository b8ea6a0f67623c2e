/*
 * Wraps one question in object: its text, its options in order, the index of the right one, the
 * user's choice if there is one, and the points it carries. A right answer is the option at index
 * answer in optionList.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * The question that goes with a short audio.
 */
public class ShortAudioQuestionBean extends BaseBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * For example, with three options in optionList and answer equal to 1, the second option is
     * the right one. An unset answer also reads 0, which is the same as naming the first option.
     */
    public static class ObjectBean {
        private int id;
        private String question;
        // index of the right option, 0 for the first
        private int answer;
        // the option the user chose, null while unanswered
        private String choseOption;
        // points for a right answer
        private String integralDes;
        /**
         * Order matters, since answer indexes into this list; it is null when never set.
         */
        private List<OptionListBean> optionList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        /**
         * Returns a String, while the right answer is an int index, so comparing the two needs a
         * conversion first.
         */
        public String getChoseOption() {
            return choseOption;
        }

        public void setChoseOption(String choseOption) {
            this.choseOption = choseOption;
        }

        public String getIntegralDes() {
            return integralDes;
        }

        public void setIntegralDes(String integralDes) {
            this.integralDes = integralDes;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public static class OptionListBean {
            private String option;

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }
    }
}
