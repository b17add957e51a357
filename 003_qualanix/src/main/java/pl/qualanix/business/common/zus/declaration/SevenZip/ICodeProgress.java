/*
 * Callback contract with one method taking input and output sizes as longs.
 */
package pl.qualanix.business.common.zus.declaration.SevenZip;

public interface ICodeProgress
{
    void SetProgress(long inSize, long outSize);
}
